/*
 * Fetches the wallpaper list once from the Firebase Realtime Database and hands it to a
 * caller-supplied listener. getData first checks connectivity through AndroidUtils; when offline
 * it only shows a toast and the listener is never called. When online it attaches a single-value
 * listener to ROOT/WALLPAPER, maps the snapshot onto WallResponse, and reports success or failure
 * through the public listener field, which may be null or replaced before the asynchronous result
 * arrives.
 */
package com.norvazo.lowbatteryalertfunny.wallpaper.network;

import android.content.Context;

import com.norvazo.lowbatteryalertfunny.common.utils.AndroidUtils;
import com.norvazo.lowbatteryalertfunny.common.utils.ToastUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class HotWallNetworkUtils {
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    Context context;
    public IOnGetListWallListener listener;

    public interface IOnGetListWallListener {
        void onGetListWallSuccess(WallResponse wallResponse);

        void onGetListWallFail();
    }

    public HotWallNetworkUtils(Context context, IOnGetListWallListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void getData() {
        if (AndroidUtils.checkNetwork(context)) {
            DatabaseReference myRef = database.getReference(Constants.ROOT).child(Constants.WALLPAPER);

            myRef.addListenerForSingleValueEvent(
                    new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // getValue returns null when the node holds no data, so success can
                            // deliver a null WallResponse.
                            WallResponse wall = dataSnapshot.getValue(WallResponse.class);
                            // The listener field is read at callback time, so clearing it
                            // beforehand stops delivery.
                            if (listener != null) {
                                listener.onGetListWallSuccess(wall);
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            if (listener != null) {
                                listener.onGetListWallFail();
                            }
                        }
                    });
        } else {
            ToastUtil.showSimpleToast(context, "No network internet connection!");
        }
    }
}
