/*
 * One adapter implements several callback interfaces, and each method casts target to the type it
 * needs. An instance is only valid through the interface whose target type it was built with; any
 * other use throws ClassCastException.
 */
package app.quarotia;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callbacks.ValueCallback;
import crashlytics.NativeComponent;
import crashlytics.NativeComponentHolder;
import eventstore.EventStore;
import functions.VoidAction;
import provider.DeferredProvider;
import provider.Provider;
import results.ResultNotifier;

public final class CallbackAdapter implements ValueCallback, DeferredProvider.Handler, ResultNotifier.Listener, SwipeRefreshLayout.f_2, EventStore.DatabaseFunction, androidx.activity.result.a_2 {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void handle(Provider provider) {
        NativeComponentHolder holder = (NativeComponentHolder) this.target;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is on for that
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        NativeComponent component = (NativeComponent) provider.get();
        // Stores the component the provider supplies in the holder's component field.
        holder.component.set(component);
    }

    @Override
    public final void b(Object obj) {
        VoidAction onDelete = (VoidAction) this.target;
        Integer code = (Integer) obj;
        // Only the delete result code triggers the action
        if (code != null && code.intValue() == 1347566) {
            onDelete.invoke();
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Deletes all dropped-event rows, then records the clock's current time as the last
        // metrics upload time. Returns null because the caller needs no result.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
        return null;
    }
}
