// Stand-in for the Google Play services Tasks API (not available here): completion callback.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
