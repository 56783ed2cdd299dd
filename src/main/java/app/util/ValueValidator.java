/*
 * Groups several unrelated callback roles into one class, and the constructor's kind picks how the
 * checks behave. isValidValue tests a single value, isValid tests a list, and handle shows a
 * permission rationale dialog. The two createExtractors overloads and fromBundle forward to the
 * interface default or to library helpers. Only the two validators read kind; the other methods
 * act the same for every kind.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.applovin.exoplayer2.Bundleable;
import com.applovin.exoplayer2.e.Extractor;
import com.applovin.exoplayer2.e.ExtractorsFactory;
import com.pelteria.hugetimerandstopwatch.R;
import com.zipoapps.permissions.PermissionRequester;

import permission.PermissionChecker;

import app.quarotia.PermissionDialogClickListener;

import java.util.List;
import java.util.Map;

import validation.ListRule;
import validation.ValueRule;

public final class ValueValidator implements ExtractorsFactory, Bundleable.Creator, PermissionChecker.Listener, ValueRule, ListRule {

    /**
     * Fixed at construction. Kinds not listed in a switch fall to that switch's default branch.
     */
    public final int kind;

    public ValueValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Uses the interface's default method, so the uri and map are handled as the interface
        // defines.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    @Override
    public boolean isValidValue(Object value) {
        // The value's runtime type must match the kind: Strings for 4, 14, 24 and 27, Doubles for
        // 9, 21 and 23, and Longs otherwise. A mismatch throws ClassCastException, and a null
        // value throws NullPointerException on unboxing or on length().
        switch (kind) {
            case 4:
                String tpString = (String) value;
                // A String passes when it has at least one character, so "" fails and " " passes.
                return tpString.length() >= 1;
            case 8: {
                Long stlLong = (Long) value;
                return stlLong >= 0;
            }
            case 9:
                Double androidDouble = (Double) value;
                // Closed range from 0 to 1: 0.0 and 1.0 pass, 1.5 and -0.1 fail, and NaN fails
                // both comparisons.
                return androidDouble >= 0 && androidDouble <= 1;
            case 12:
                Long atLong = (Long) value;
                return atLong >= 0;
            case 13:
                Long ptLong = (Long) value;
                return ptLong >= 0;
            case 14:
                String csString = (String) value;
                return csString.length() >= 1;
            case 15: {
                Long dt2Long = (Long) value;
                return dt2Long >= 0;
            }
            case 18: {
                Long dt3Long = (Long) value;
                return dt3Long >= 0;
            }
            case 20: {
                Long dt4Long = (Long) value;
                return dt4Long >= 0;
            }
            case 21: {
                Double atpfDouble = (Double) value;
                return atpfDouble >= 0 && atpfDouble <= 1;
            }
            case 23: {
                Double nd2Double = (Double) value;
                // Strictly positive, unlike the Long kinds: 0.0 fails here, while 0 passes for
                // kind 8.
                return nd2Double > 0;
            }
            case 24: {
                String bpString = (String) value;
                return bpString.length() >= 1;
            }
            case 25: {
                Long cdt2Long = (Long) value;
                return cdt2Long >= 0;
            }
            case 26: {
                Long ldtLong = (Long) value;
                return ldtLong >= 0;
            }
            case 27: {
                String apString = (String) value;
                return apString.length() >= 1;
            }
            case 28: {
                Long csdtLong = (Long) value;
                return csdtLong >= 0;
            }
            // Any other kind, including 0 and negative numbers, gets the non-negative Long check.
            default: {
                Long idt2Long = (Long) value;
                return idt2Long >= 0;
            }
        }
    }

    @Override
    public final Extractor[] createExtractors() {
        return com.applovin.exoplayer2.e.a.a_2.e();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return com.applovin.exoplayer2.i.a_2.b(bundle);
    }

    @Override
    public boolean isValid(List list) {
        // Every branch, the default included, has the same rule: an empty list is rejected, and a
        // null list throws NullPointerException.
        switch (kind) {
            case 6:
                return list.size() >= 1;
            case 7:
                return list.size() >= 1;
            case 10:
                return list.size() >= 1;
            case 16:
                return list.size() >= 1;
            case 17:
                return list.size() >= 1;
            case 19:
                return list.size() >= 1;
            default:
                return list.size() >= 1;
        }
    }

    // shows the permission rationale dialog
    @Override
    public void handle(Object requester) {
        // The argument must be a PermissionRequester, and its activity field supplies the Context
        // for the strings and the dialog.
        PermissionRequester permissionRequester = (PermissionRequester) requester;
        Context context = permissionRequester.activity;

        String title = context.getString(R.string.permissions_dialog_title);
        String message = context.getString(R.string.permissions_dialog_message);
        String okText = context.getString(android.R.string.ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.P.mTitle = title;
        builder.P.mMessage = message;
        // This is the only button, and its listener receives the same requester together with the
        // constant 1.
        builder.setPositiveButton(okText, new PermissionDialogClickListener(permissionRequester, 1));
        builder.show();

    }
}
