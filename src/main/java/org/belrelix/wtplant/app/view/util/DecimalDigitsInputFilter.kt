package org.belrelix.wtplant.app.view.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Регулярка проверяет следующее условие:
 *
 * Строка соответствует регулярному выражению, если она состоит из необязательной целой части (описано ниже), за которой может идти
 * десятичный разделитель (точка или запятая) с необязательной дробной частью.
 *
 * Пояснения
 * ([0-9]{1," + intPartMaxLength + "})? - Выражение в круглых скобках проверяет на целое число от 1 до intPartMaxLength цифр.
 * Все выражение в скобках является группой и опционально с помощью "?".
 *
 * (([.,][0-9]{0," + fractionalPartMaxLength + "})?) - Второе выражение в скобках тоже является группой и опциональным. Начало группы - это
 * десятичный разделитель, за которым может идти до fractionalPartMaxLength цифр. Последний "?" делает разделитель и все, что за ним следует, необязательными.
 * */
class DecimalDigitsInputFilter(
    intPartMaxLength: Int,
    fractionalPartMaxLength: Int,
) : InputFilter {

    /**
     * The limits are fixed into the pattern once. An intPartMaxLength below 1 makes the {1,n}
     * range invalid.
     */
    private val pattern = Pattern.compile(
        "([0-9]{1,$intPartMaxLength})?(([.,][0-9]{0,$fractionalPartMaxLength})?)"
    )

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val sourceStr = source.subSequence(start, end).toString()
        val startingText = dest.subSequence(0, dstart)
        val endingText = dest.subSequence(dend, dest.length)
        // newText is the field content the edit would produce: dest with the dstart..dend range
        // replaced by source. Typing "4" at the end of "12.3" gives "12.34".
        val newText = startingText.toString() + sourceStr + endingText.toString()

        if (pattern.matcher(newText).matches() || newText.isEmpty()) {
            // Позволяем вводить, если регулярка пропускает
            // или если текст стал пустой (удаляем данные)
            return null
        } else {
            // On a rejected deletion, returning the removed span keeps the text unchanged. On a
            // rejected insertion, returning "" drops the typed characters. With intPartMaxLength
            // 2, deleting "." from "12.5" would give "125", so it is refused.
            return if (source.isEmpty()) {
                dest.subSequence(dstart, dend)
            } else {
                ""
            }
        }
    }
}
