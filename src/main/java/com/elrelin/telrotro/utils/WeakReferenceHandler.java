/*
 * A Handler that holds its owner only weakly, so getOwner returns null once the owner is
 * collected; the one-argument constructor binds to the calling thread's Looper.
 */
package com.elrelin.telrotro.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class WeakReferenceHandler<T> extends Handler {
    public final WeakReference<T> owner;

    public WeakReferenceHandler(final T owner) {
        this(owner, Looper.myLooper());
    }

    public WeakReferenceHandler(final T owner, final Looper looper) {
        super(looper);
        this.owner = new WeakReference<>(owner);
    }

    public T getOwner() {
        return owner.get();
    }
}
