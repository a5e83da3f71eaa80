/*
 * Asks Firebase Instance ID for this install's token asynchronously, so fetchToken returns at once
 * and the listener runs later. A failure is logged through AppLog. On success the token is logged
 * and ProjectApplication.onTokenReceived is notified. IndexActivity calls this on every resume, so
 * each resume starts a fresh request.
 */
package com.sellerex.ayate.sakeena.juni1289.ayatesakeena.fcmbox;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.sellerex.ayate.sakeena.juni1289.AppLog;
import com.sellerex.ayate.sakeena.juni1289.ProjectApplication;

public class FcmTokenFetcher {

    public static void fetchToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // When task.isSuccessful() is false the fetch ends with a log line; onTokenReceived
                        // runs only when the result and its getToken() are non-null.
                        if (!task.isSuccessful()) {
                            AppLog.log("fcm", "token failed:::", "FcmTokenFetcher", "fetchToken");
                            return;
                        }
                        else if(task!=null && task.getResult()!=null && task.getResult().getToken()!=null) {
                            String token=task.getResult().getToken();
                            AppLog.log("fcm", "token:::"+token, "FcmTokenFetcher", "fetchToken");
                            // onTokenReceived takes no argument, so the token string is only
                            // written to the log here.
                            ProjectApplication.onTokenReceived();
                        }
                    }
                });
    }

}
