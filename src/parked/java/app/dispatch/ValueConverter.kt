/*
 * Implements several single-method interfaces in one class. The kind value given at construction
 * selects what apply_2 does, while a and get do not use it and then only checks for kind 24. Kind
 * 5 reads transport contexts from SQLite. Kinds 6, 27 and the fallback encode an object to bytes.
 * Most numbers from 7 to 21 pass an i5_2 to one static reader each, and kinds 0 and 28 return
 * null.
 */
package app.dispatch

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import com.applovin.impl.i5_2
import com.applovin.impl.k3_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.u3_2
import com.applovin.impl.y2_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.p_2
import completion.CompletionState
import completion.CompletionStates
import encoders.EncoderHolder
import encoding.PayloadTransformer
import functional.TransportFunction
import mapping.ValueMapper
import messages.Message
import messaging.MessagingEvent
import persistence.DatabaseFunction
import priorities.PriorityMapping
import providers.InstanceProvider
import sessions.EventType
import sessions.SessionComponent
import sessions.SessionEvent
import sessions.SessionEvents
import transport.TransportContexts
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import kotlin.text.Charsets
import okhttp3.OkHttpClient

class ValueConverter(val kind: Int) : ValueMapper,
    TransportFunction, DatabaseFunction,
    PayloadTransformer,
    s3_2.b_2, Continuation<Any?, Any?>, InstanceProvider {

    /**
     * Ignores the component and fixes kind at 29, which apply_2 handles in its else branch as a
     * session event.
     */
    constructor(component: SessionComponent) : this(29)

    /**
     * Always converts a Long through u3_2.b, whatever kind is set.
     */
    override fun a(o: Any?): Any? = u3_2.b(o as Long)

    /**
     * Kinds with no branch, such as 1 to 4, 14, 16 or 22 to 26, fall to the else branch and must
     * receive a SessionEvent.
     */
    override fun apply_2(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val list = o as List<*>
                null
            }

            5 -> {
                val cursor: Cursor = (o as SQLiteDatabase)
                    .rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                val list = ArrayList<Any>()
                try {
                    while (cursor.moveToNext()) {
                        val builder = TransportContexts.builder()
                        builder.setBackendName(cursor.getString(1))
                        builder.priority = PriorityMapping.fromValue(cursor.getInt(2))
                        val string = cursor.getString(3)
                        // Extras are stored as Base64 text and decoded with flags 0. A null column
                        // gives null extras rather than an empty array.
                        builder.extras = if (string == null) null else Base64.decode(string, 0)
                        list.add(builder.build())
                    }
                } finally {
                    // Closing the cursor in finally means it is released even if a row fails to
                    // build.
                    cursor.close()
                }
                list
            }

            6 -> {
                o as Message
                // The encoder's string result is turned into UTF-8 bytes.
                EncoderHolder.encoder.encode(o).toByteArray(Charset.forName("UTF-8"))
            }

            7 -> k3_2.h(o as i5_2)

            8 -> com.applovin.impl.sdk.ad.b_2.t(o as i5_2)

            9 -> com.applovin.impl.sdk.ad.b_2.z(o as i5_2)

            10 -> com.applovin.impl.sdk.ad.b_2.K(o as i5_2)

            11 -> com.applovin.impl.sdk.ad.b_2.C(o as i5_2)

            12 -> com.applovin.impl.sdk.ad.b_2.G(o as i5_2)

            13 -> com.applovin.impl.sdk.ad.b_2.w(o as i5_2)

            15 -> AppLovinNativeAdImpl.t(o as i5_2)

            17 -> y2_2.x(o as i5_2)

            18 -> y2_2.v(o as i5_2)

            19 -> y2_2.w(o as i5_2)

            20 -> y2_2.y(o as i5_2)

            21 -> y2_2.t(o as i5_2)

            27 -> {
                o as MessagingEvent
                val encoder = p_2.a
                val stream = ByteArrayOutputStream()
                try {
                    // An IOException is ignored, and the bytes written before it are still
                    // returned.
                    encoder.encode(o, stream)
                } catch (e: IOException) {
                }
                stream.toByteArray()
            }

            28 -> {
                val list = o as List<*>
                val state: CompletionState = CompletionStates.DEFAULT
                null
            }

            else -> {
                val event = o as SessionEvent
                val encoded = SessionEvents.encoder.encode(event)
                // Every event here is logged as SESSION_START, whatever event was passed in.
                EventType.SESSION_START
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
                encoded.toByteArray(Charsets.UTF_8)
            }
        }
    }

    /**
     * Each call builds a new OkHttpClient.
     */
    override fun get(): Any = OkHttpClient()

    /**
     * Ignores the task and returns 403 for kind 24, or -1 for every other kind.
     */
    override fun then(task: Task<Any?>): Any = if (kind == 24) 403 else -1

}
