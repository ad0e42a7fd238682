/*
 * Fills the single RecyclerView field of a ProfileFragment from its layout and fails if the id is
 * missing or holds another view type. No listeners are attached, so unbind only nulls that field.
 */
package com.pelvotec.volumebooster.musicequalizer.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvotec.volumebooster.musicequalizer.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    @UiThread
    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProfileFragment _target = target;
        // A second unbind throws IllegalStateException because target is already null.
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        _target.recyclerView = null;
    }
}
