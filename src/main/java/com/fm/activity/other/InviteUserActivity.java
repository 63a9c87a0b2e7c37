/*
 * Invite sharing screen: shows the app name as the title, reads the stored user JSON, shows the
 * user ID and renders a 500x500 QR code. The QR code encodes a URL carrying the tenant id, the
 * user id, a fixed version and a channel. Saving first checks both storage permissions and
 * requests them with code 1 if either is missing. Once they are held, the llSave view is drawn to
 * a bitmap and written as a JPEG on an RxJava io thread. The file is then inserted into MediaStore
 * and announced with a media-scan broadcast. SaveSubscriber reports the outcome on the main
 * thread.
 */
package com.fm.activity.other;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cn.hutool.core.util.StrUtil;

import com.fm.base.BaseActivity;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.resultbean.UserInfo;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.AppUtils;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.QrcodeUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.utils.ToastUtils;
import com.soldevo.zfx.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>分享邀请</p>
 */
public class InviteUserActivity extends BaseActivity {

    private ImageView ivQrCode;
    /**
     * Container whose whole drawn contents, the QR code plus the layout around it, become the
     * saved image.
     */
    private View llSave;
    private TextView tvCode;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_user);
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        LogUtils.init(this);
        String appName = AppUtils.getAppName(this);
        // An empty app name hides the title instead of showing it blank; INVISIBLE still keeps its
        // layout space.
        if (StrUtil.isNotEmpty(appName)) {
            tvActionbarTitle.setText(appName);
        } else {
            tvActionbarTitle.setVisibility(View.INVISIBLE);
        }


        // Replaces the inherited userInfo with the copy stored in SPUtils under the UserInfo key,
        // using an empty string as the default when nothing is stored.
        userInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.UserInfo.getKey(), ""), UserInfo.class);
        String id = String.valueOf(userInfo.getID());
        tvCode.setText(id);
        String url = String.format("%s?tenantId=%s&userId=%s&appVersion=%s&appChannel=%s", "https://oauth.example", AppConfig.Tenant_Id, userInfo.getID(), "1.0.0", "1000");
        // Encodes the full formatted URL into a 500 by 500 pixel bitmap.
        Bitmap qrCode = QrcodeUtils.createQRImage(url, 500, 500);
        ivQrCode.setImageBitmap(qrCode);
    }

    public void initView() {
        super.initView();
        ivQrCode = findViewById(R.id.iv_qr_code);
        llSave = findViewById(R.id.ll_save);
        tvCode = findViewById(R.id.tv_code);

    }

    public void initClick() {
        super.initClick();
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_save) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Permissions are already held, so the save starts at once and the loading
                // indicator is shown; SaveSubscriber.onCompleted dismisses it.
                saveImageView(getViewBitmap(llSave));
                loading();
            } else {
                // Request code 1 ties this prompt to the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Both grants are required, in the order requested; a partial grant or an empty result
            // falls through to the failure toast.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                saveImageView(getViewBitmap(llSave));
            } else {
                ToastUtils.showLong("获取内存权限失败，保存失败！");
            }
        }
    }

    private void saveImageView(Bitmap bitmap) {
        Observable.create(new SaveObservable(bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveSubscriber());
    }

    private Bitmap getViewBitmap(View v) {
        if (v == null) {//先判断是否为空，如果为空的话则退出
            return null;
        } else {
            // The bitmap matches the view's current size, and draw renders the view into it; a
            // view not yet laid out has width or height 0, and createBitmap then throws
            // IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            v.draw(canvas);
            return bitmap;
        }
    }

    private class SaveObservable implements Observable.OnSubscribe<String> {
        /**
         * Bitmap captured when the save was triggered; it is null only when no view was passed.
         */
        private Bitmap drawingCache;

        public SaveObservable(Bitmap drawingCache) {
            this.drawingCache = drawingCache;
        }

        @Override
        public void call(Subscriber<? super String> subscriber) {
            // A null bitmap ends the stream with onError and never touches storage.
            if (drawingCache == null) {
                subscriber.onError(new NullPointerException("imageview的bitmap获取为null,请确认imageview显示图片了"));
                return;
            }
            try {

                ContextWrapper cw = new ContextWrapper(InviteUserActivity.this);
                // Uses the app-specific external Pictures directory; the fixed name save.jpg means
                // each save overwrites the previous file.
                File directory = cw.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File file = new File(directory, "save.jpg");
                FileOutputStream fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality; JPEG carries no alpha channel.
                drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // Success is signalled here, before the stream is flushed and the gallery steps
                // below run.
                subscriber.onNext(file.getPath());
                subscriber.onCompleted();
                fos.flush();
                fos.close();

                String path = file.getAbsolutePath();

                try {
                    // Copies the file into the MediaStore image collection with the title m2.jpg;
                    // a FileNotFoundException is only printed.
                    MediaStore.Images.Media.insertImage(getContentResolver(), path, "m2.jpg", null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The file URI tells the media scanner which file to index.
                intent.setData(Uri.fromFile(file));
                sendBroadcast(intent);
            } catch (IOException e) {
                // Any IOException from opening, writing or closing the file is passed to onError.
                subscriber.onError(e);
            }
        }
    }

    /**
     * 保存结果回调
     */
    private class SaveSubscriber extends Subscriber<String> {
        @Override
        public void onCompleted() {
            // Delivered on the main thread through observeOn; dismisses the loading indicator
            // shown when the save started.
            ToastUtils.debugShowLong("保存成功", "");
            loadDismiss();
        }

        @Override
        public void onError(Throwable e) {
            // Errors, including the null-bitmap case, are logged and shown with the exception's
            // text.
            LogUtils.logi(e.toString());
            ToastUtils.debugShowLong("保存失败——> " + e.toString(), "");
        }

        @Override
        public void onNext(String s) {
        }
    }
}
