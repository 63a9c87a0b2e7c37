/*
 * Downloads an APK from a URL on a background thread into a fixed file on external storage, then
 * hands it to the system installer. The worker thread shares apkUrl, progress, updateFile and
 * cancelFlag with mHandler and talks to it only by posting the three status codes. The handler
 * runs on the looper of the thread that built this object, so construct it on the main thread.
 * There it moves the caller's ProgressBar, dismisses the dialog and calls installAPK. Call
 * showDownloadDialog first, because the thread and the handler need the URL, bar and dialog it
 * stores.
 */
package com.fm.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.fm.base.enums.BaseEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {

    private Context mContext;
    //下载状态
    private final static int DOWNLOADING = 1;
    private final static int DOWNLOADED = 2;
    private final static int DOWNLOAD_FAILED = 3;

    /**
     * Computed once when the object is built; downloadAPK creates only this last directory level,
     * with mkdir.
     */
    private final String savePath = Environment.getExternalStorageDirectory().getPath() + "/updateAPK/";
    /**
     * Every download goes to this one file, and FileOutputStream opens it without append, so a new
     * download overwrites the old file.
     */
    private final String saveFileName = savePath + "kyj.apk";
    /**
     * When true, the download loop stops after its current chunk and never posts DOWNLOADED.
     */
    private boolean cancelFlag = false;
    //下载进度条
    private ProgressBar mProgress;
    private AlertDialog progressDialog;
    //进度值
    private int progress;

    private String  apkUrl;

    public UpdateManager(Context context) {
        this.mContext = context;
    }


    /**显示下载进度的对话框
     * @param apkUrl
     * @param alertDialog
     */
    public void showDownloadDialog(ProgressBar progressBar, AlertDialog alertDialog,String  apkUrl) {
        // Stored before the thread starts, because the thread reads apkUrl and the handler later
        // uses mProgress and progressDialog.
        this.apkUrl = apkUrl;
        mProgress = progressBar;
        progressDialog = alertDialog;
        downloadAPK();

    }




    /**新启动一条线程来下载apk*/
    public void downloadAPK() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception from opening the URL through writing the file posts
                // DOWNLOAD_FAILED instead of DOWNLOADED.
                try {
                    URL url = new URL(apkUrl);
                    //net功能
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    //获取文件大小
                    int length = conn.getContentLength();
                    //输入流读取文件
                    InputStream is = conn.getInputStream();

                    File file = new File(savePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    File apkFile = new File(saveFileName);
                    if (!apkFile.exists()) {
                        apkFile.createNewFile();
                    }
                    //输出流
                    FileOutputStream fos = new FileOutputStream(saveFileName);
                    // Kept in a field so that installAPK, which runs later on the handler's
                    // thread, knows which file to pass to the installer.
                    updateFile = apkFile;
                    int count = 0;
                    //缓存
                    byte[] buffer = new byte[1024];
                    //写入到文件中
                    do {
                        int numread = is.read(buffer);
                        // count is the running byte total. Example: 307200 of 614400 bytes gives
                        // 0.5 and progress 50. The float cast keeps the division from truncating
                        // to 0 until the very end.
                        count += numread;
                        //计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        //更新进度
                        mHandler.sendEmptyMessage(DOWNLOADING);
                        // A positive read is written. read returns -1 at end of stream, which
                        // takes the else branch: flush, close both streams, post DOWNLOADED and
                        // leave the loop.
                        if (numread > 0) {
                            //写入文件
                            fos.write(buffer, 0, numread);
                        } else {
                            fos.flush();
                            fos.close();
                            is.close();
                            //下载完成通知安装
                            mHandler.sendEmptyMessage(DOWNLOADED);
                            break;
                        }
                    } while (!cancelFlag);

                } catch (Exception e) {
                    {e.printStackTrace();
                        //下载失败
                        mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                    };
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //下载完成后安装apk
    File updateDir = null;
    File updateFile = null;

    /**
     * Built with the no-argument Handler, which binds to the current thread's Looper, so every
     * ProgressBar and dialog call here runs on the thread that constructed UpdateManager.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // mProgress must already be set by showDownloadDialog, or this throws a
                // NullPointerException.
                case DOWNLOADING:
                    //设置进度条长度
                    mProgress.setProgress(progress);
                    break;
                case DOWNLOADED:
                    //关闭对话框
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    installAPK();
                    break;
                case DOWNLOAD_FAILED:
                    //网络异常
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ToastUtils.debugShowLong("请允许访问管理文件", "请允许访问管理文件");
                    } else {
                        ToastUtils.debugShowLong("网络断开，请稍候再试", "网络断开，请稍候再试");
                    }
                    break;
                default:
                    break;
            }

        }

        ;

    };

    /**
     * updateFile must be set, so this only works after a download has reached its file.
     * SPUtils.Init with the BaseEnum.Setting key and SPUtils.clear run before the installer
     * starts.
     */
    public void installAPK() {
        SPUtils.Init(BaseEnum.Setting.getKey());
        SPUtils.clear();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required when mContext is not an Activity. The read grant lets the installer
        // open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must equal a FileProvider declared in the manifest as the package name
        // plus ".fileProvider", and its paths must cover savePath. Otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider",
                updateFile);//在AndroidManifest中的android:authorities值
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }


}
