/*
 * Packs many small callbacks into one class that holds a single Object value and a kind number.
 * Each callback casts value to the type it needs, so the constructor's value must match the
 * callback that will be called, or a ClassCastException follows. Only a() reads kind; the other
 * callbacks run whatever its value. The wh2 and DispatchTarget constructors fix kind at 7 and 9.
 */
package app.view;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.JsonWriter;
import android.view.WindowManager;

import androidx.appcompat.app.h0_2;

import async.DispatchRunnable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.c30;
import com.google.android.gms.internal.ads.dl1;
import com.google.android.gms.internal.ads.f30;
import com.google.android.gms.internal.ads.fh;
import com.google.android.gms.internal.ads.fm1;
import com.google.android.gms.internal.ads.gw1;
import com.google.android.gms.internal.ads.hx0;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.lw1;
import com.google.android.gms.internal.ads.mg;
import com.google.android.gms.internal.ads.o20;
import com.google.android.gms.internal.ads.oi0;
import com.google.android.gms.internal.ads.p11;
import com.google.android.gms.internal.ads.px0;
import com.google.android.gms.internal.ads.qk0;
import com.google.android.gms.internal.ads.ql1;
import com.google.android.gms.internal.ads.rk0;
import com.google.android.gms.internal.ads.sl1;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.ads.uh;
import com.google.android.gms.internal.ads.ul1;
import com.google.android.gms.internal.ads.ux0;
import com.google.android.gms.internal.ads.wh2;
import com.google.android.gms.internal.ads.xl1;
import com.google.android.gms.internal.ads.xm0;
import com.google.android.gms.internal.ads.y71;
import com.google.android.gms.internal.ads.zzbue;

import common.DispatchTarget;

import handler.ReferenceHandler;

import java.util.concurrent.atomic.AtomicReference;

import provider.ReferenceProvider;

public final class ValueDispatcher implements o20, rk0, ux0, mg, p11, xm0, y71, ReferenceHandler {

    // selects which callback behaviour this instance performs
    public final int kind;
    public final Object value;

    public ValueDispatcher(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public ValueDispatcher(wh2 source) {
        this.kind = 7;
        this.value = source;
    }

    public ValueDispatcher(DispatchTarget target) {
        this.kind = 9;
        this.value = target;
    }

    @Override
    public final void a(Object object) {
        switch (this.kind) {
            // Only kind 2 acts: the target receives value cast to fh, and every other kind returns
            // at once.
            case 2:
                ((qk0)object).N((fh)this.value);
                return;
            default:
                return;
        }
    }

    /**
     * Stores the provider in the AtomicReference passed as value, replacing any earlier one, so
     * every holder of that reference sees it.
     */
    @Override
    public final void b(ReferenceProvider provider) {
        ((AtomicReference)this.value).set(provider);
    }

    @Override
    public final void c(JsonWriter writer) {
        try {
            String description = (String)this.value;
            // For the value "timeout" this writes "params":{"error_description":"timeout"}; a null
            // value writes an empty params object.
            writer.name("params").beginObject();
            if (description != null) {
                writer.name("error_description").value(description);
            }
            writer.endObject();
        } catch (Throwable thrown) {
            // An IOException from JsonWriter is rethrown unchanged through rethrow, so c() need
            // not declare it.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void e(boolean flag, Context context, oi0 overlay) {
        f30 overlayInfo = (f30)this.value;
        try {
            // value must be an f30 whose get() returns an AdOverlayInfoParcel. Any Exception is
            // swallowed, so the caller never learns of a failure.
            h0_2.j(context, (AdOverlayInfoParcel)overlayInfo.get(), true);
        }
        catch (Exception exception) {}
    }

    @Override
    public final lw1 f(zzbue zzbue) {
        hx0 request = (hx0)this.value;
        // The lock on request.b makes the check-and-set of h and c atomic, so only one caller runs
        // the setup branch.
        synchronized (request.b) {
            lw1 result;
            int state = request.h;
            // Any state other than 1 or 2 returns a new gw1 built from px0(2) instead of the
            // shared request.a.
            if (state != 1 && state != 2) {
                px0 error = new px0(2);
                result = new gw1(error);
            } else if (request.c) {
                result = request.a;
            } else {
                // h and c are set before the lock is released, so a repeat call (state 2, c true)
                // takes the branch above and returns the same request.a without running setup
                // again.
                request.h = 2;
                request.c = true;
                request.e = zzbue;
                request.f.q();
                request.a.b(new DispatchRunnable(request, 5), c30.f);
                result = request.a;
            }
            return result;
        }
    }

    @Override
    public final void h(th builder) {
        ji payload = (ji)this.value;
        builder.g();
        uh.H((uh)builder.d, payload);
    }

    @Override
    public final Object zza() {
        Boolean initialized;
        // value must be a Context. The once-only guard is the c flag of the shared dl1 in ik.f, so
        // later calls return TRUE without touching the context.
        Context context = (Context)this.value;
        dl1 dl1Context = ik.f;
        if (dl1Context.c) {
            initialized = Boolean.TRUE;
        } else {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                throw new IllegalArgumentException("Application Context cannot be null");
            }
            if (!dl1Context.c) {
                dl1Context.c = true;
                xl1 tracker = xl1.a();
                // new Handler() binds to the calling thread's Looper and throws on a thread
                // without one, so the first call needs a Looper thread.
                Handler handler = new Handler();
                tracker.b = new ql1(handler, applicationContext, tracker);
                sl1 lifecycleCallbacks = sl1.f;
                // Lifecycle callbacks are registered only when the application context is an
                // Application.
                if (applicationContext instanceof Application) {
                    ((Application)applicationContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
                fm1.c = applicationContext.getResources().getDisplayMetrics().density;
                fm1.a = (WindowManager)applicationContext.getSystemService(Context.WINDOW_SERVICE);
                ul1.b.a = applicationContext.getApplicationContext();
            }
            initialized = dl1Context.c;
        }
        return initialized;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
