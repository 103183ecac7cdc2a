/*
 * Android broadcast receiver that does nothing: onReceive ignores the context and intent of every
 * broadcast.
 */
package com.telvobex.dirty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {

    public BootCompletedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
