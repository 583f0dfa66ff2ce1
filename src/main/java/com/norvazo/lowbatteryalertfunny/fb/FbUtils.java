/*
 * Wraps the Facebook SDK to share either a link through the share dialog or a bitmap through
 * ShareApi, after first asking the user to log in with publish permission. The constructor
 * initializes the SDK and creates the CallbackManager and the ShareDialog. Each share call starts
 * a login and registers a callback on that manager; its success branch performs the share, while
 * cancel and error go to the optional IOnShareFBListener. The host activity must forward its
 * onActivityResult here, since the login result reaches these callbacks only through the
 * CallbackManager.
 */
package com.norvazo.lowbatteryalertfunny.fb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.List;

public class FbUtils {
    private Activity context;
    private ShareDialog shareDialog;
    /**
     * The login callbacks registered in both share methods are reached only through this manager.
     */
    private CallbackManager callbackManager;
    private LoginManager manager;

    /**
     * May be null, so every notification below checks it first.
     */
    private IOnShareFBListener listener;

    private void facebookSDKInitialize() {
        // SDK setup has to happen before the constructor builds the ShareDialog right after this
        // call.
        FacebookSdk.sdkInitialize(context);

        callbackManager = CallbackManager.Factory.create();

    }

    public FbUtils(Activity context, IOnShareFBListener listener) {
        this.context = context;
        this.listener = listener;
        facebookSDKInitialize();
        shareDialog = new ShareDialog(context);

    }

    /**
     * Without this forwarding from the host activity, none of the login callbacks below ever fire.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void shareLinkFb(String imageUrl, String link, String title, String descriptions, String tag) {

        List<String> permissionNeeds = Arrays.asList("publish_actions");

        manager = LoginManager.getInstance();

        // The login screen opens first; the callback registered next receives its outcome once
        // onActivityResult is forwarded.
        manager.logInWithPublishPermissions(context, permissionNeeds);
        manager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // When the dialog cannot show link content, nothing is shared and no listener
                // method is called; this flow never calls onShareFBSuccess.
                if (ShareDialog.canShow(ShareLinkContent.class)) {

                    dialogShareLinkFb(imageUrl, link, title, descriptions, tag);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onShareFBCancle();
                }
                System.out.println("onCancel");
            }

            @Override
            public void onError(FacebookException e) {
                if (listener != null) {
                    listener.onShareFBError();
                }
                System.out.println("onError");
            }
        });

    }

    // khai báo hàm hiển thị dialog share link facebook


    private void dialogShareLinkFb(String imageUrl, String link, String title, String descriptions, String tag) {

        // The tag gets a prefix here, so "news" becomes the hashtag "#news"; imageUrl and link are
        // parsed exactly as given.
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setImageUrl(Uri.parse(imageUrl))
                .setContentDescription(descriptions)
                .setContentUrl(Uri.parse(link))
                .setShareHashtag(new ShareHashtag.Builder().setHashtag(String.format("#%s", tag)).build())
                .build();

        shareDialog.show(linkContent);
    }

    // khai báo hàm tải hình lên facebook bằng ShareApi
    public void sharePhotoFacebook(final Bitmap bitmap, final String caption) {

        List<String> permissionNeeds = Arrays.asList("publish_actions");

        manager = LoginManager.getInstance();
        manager.logInWithPublishPermissions(context, permissionNeeds);
        manager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    // The success listener is notified right after ShareApi.share is called with a
                    // null callback, so it reports that the request was made, not its result.
                    actionSharePhotoFB(bitmap, caption);
                    if (listener != null) {
                        listener.onShareFBSuccess();
                    }
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onShareFBCancle();
                }
                System.out.println("onCancel");
            }

            @Override
            public void onError(FacebookException e) {
                if (listener != null) {
                    listener.onShareFBError();
                }
                System.out.println("onError");
            }
        });

    }

    private void actionSharePhotoFB(final Bitmap bitmap, final String caption) {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .setCaption(caption)
                .build();
        // Uploads directly without a dialog; no callback is given, so the outcome of the upload is
        // not reported here.
        ShareApi.share(new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build(), null);
    }

    /**
     * Implemented by the caller to learn how a share attempt ended; only the photo flow sends
     * success.
     */
    public interface IOnShareFBListener {
        void onShareFBSuccess();

        void onShareFBCancle();

        void onShareFBError();
    }
}
