/*
 * Serves as a shared click listener for seventeen cases spread over unrelated screens and widgets:
 * back buttons in reminder, settings and weather screens, search list headers, subscription pages,
 * a snackbar action and text field helpers. The integer fixed at construction picks a case, and
 * the plain Object target is cast to the type that case expects before its handler is called with
 * the clicked view. Cases 10 and 12 do their work inline instead of delegating: they clear a text
 * input and toggle password masking.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.belrelix.wtplant.app.view.plants.reminders.remindtype.RemindersTypeFragment;
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.RemindersPlantFragment;
import org.belrelix.wtplant.app.view.plants.snap.SnapHistoryFragment;
import org.belrelix.wtplant.app.view.search.simple.adapter.DefaultsAdapter;
import org.belrelix.wtplant.app.view.settings.SettingsFragment;
import org.belrelix.wtplant.app.view.subscription.adapter.pages.banner.page004.SubscriptionPage004ViewHolder;
import org.belrelix.wtplant.app.view.subscription.adapter.pages.banner.page009.SubscriptionPage009ViewHolder;
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetFragmentBehaviour;
import org.belrelix.wtplant.app.view.util.extensions.SnackbarAction;
import org.belrelix.wtplant.app.view.util.extensions.SnackbarExtKt;
import org.belrelix.wtplant.app.view.weather.AlertsAdapter;
import org.belrelix.wtplant.app.view.weather.AttributesAdapter;
import org.belrelix.wtplant.app.view.weather.settings.WeatherSettingsFragment;

import textfield.ItemPresenter;
import textfield.PasswordFieldHelper;
import textfield.TextInputHelper;

public final class ReminderDescriptionClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int caseId;
    /**
     * Nothing checks the type at construction, so pairing an id with the wrong target type shows
     * up only as a ClassCastException when the view is clicked.
     */
    public final Object target;

    public ReminderDescriptionClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0:
                RemindersDescriptionFragment.onBackClicked((RemindersDescriptionFragment) obj, view);
                return;
            case 1:
                RemindersTypeFragment.onBackClicked((RemindersTypeFragment) obj, view);
                return;
            case 2:
                RemindersPlantFragment.onBackClicked((RemindersPlantFragment) obj, view);
                return;
            case 3:
                SnapHistoryFragment.onStartIdentificationClick((SnapHistoryFragment) obj, view);
                return;
            case 4:
                SettingsFragment.onBackClicked((SettingsFragment) obj, view);
                return;
            case 5:
                // The target is a widget behaviour object rather than a fragment or view holder,
                // and it receives the click like the others.
                SubscriptionBannerWidgetFragmentBehaviour.clickSubscriptionBanner((SubscriptionBannerWidgetFragmentBehaviour) obj, view);
                return;
            case 6:
                // The target here is a SnackbarAction rather than a screen, so the same listener
                // class also drives snackbar buttons.
                SnackbarExtKt.onActionClicked((SnackbarAction) obj, view);
                return;
            case 7:
                AlertsAdapter.NoAlertsViewHolder.handleRootClick((AlertsAdapter.NoAlertsViewHolder) obj, view);
                return;
            case 8:
                AttributesAdapter.PlantsAttributeViewHolder.onRootClick((AttributesAdapter.PlantsAttributeViewHolder) obj, view);
                return;
            case 9:
                WeatherSettingsFragment.onBackButtonClicked((WeatherSettingsFragment) obj, view);
                return;
            case 10:
                // Clears the input text.
                TextInputHelper textInputHelper = (TextInputHelper) obj;
                // If there is no EditText, the click does nothing: no text is cleared and
                // updateState is not called.
                EditText editText = textInputHelper.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    // Clearing the Editable in place empties the existing text object on the
                    // EditText instead of setting new text.
                    if (text != null) {
                        text.clear();
                    }
                    // Called after clearing so the helper updates from the now-empty text. It is
                    // also called when getText returned null.
                    textInputHelper.updateState();
                }
                return;
            case 11:
                ((ItemPresenter) obj).handleClick();
                return;
            case 12:
                // Toggles password visibility while keeping the cursor position.
                PasswordFieldHelper passwordFieldHelper = (PasswordFieldHelper) obj;
                TextView textView = passwordFieldHelper.textView;
                if (textView != null) {
                    // Captured before the transformation method changes so it can be restored
                    // afterwards; a cursor at offset 5 is put back at 5.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentTextView = passwordFieldHelper.textView;
                    // A PasswordTransformationMethod means the text is masked, so it is removed to
                    // show the text. Any other method, including none, is replaced by the password
                    // mask.
                    if (currentTextView != null && (currentTextView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordFieldHelper.textView.setTransformationMethod(null);
                    } else {
                        passwordFieldHelper.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, and a negative offset
                    // is out of range for setSelection, so in that case the position is not
                    // restored.
                    if (selectionEnd >= 0) {
                        passwordFieldHelper.textView.setSelection(selectionEnd);
                    }
                    // Lets the helper react to the new masking state once the toggle and cursor
                    // restore are done.
                    passwordFieldHelper.updateState();
                }
                return;
            case 13:
                DefaultsAdapter.HeaderViewHolder.onHeaderClicked((DefaultsAdapter.HeaderViewHolder) obj, view);
                return;
            case 14:
                DefaultsAdapter.TopHotViewHolder.onTopHotClicked((DefaultsAdapter.TopHotViewHolder) obj, view);
                return;
            case 15:
                SubscriptionPage004ViewHolder.onCloseClick((SubscriptionPage004ViewHolder) obj, view);
                return;
            // Any id above 15 or below 0 treats the target as a SubscriptionPage009ViewHolder.
            default:
                SubscriptionPage009ViewHolder.onCloseClick((SubscriptionPage009ViewHolder) obj, view);
                return;
        }
    }
}
