/*
 * Replaces the crash path with an error dialog. When an uncaught throwable arrives, a new looper
 * thread shows the stack trace over the current activity, and the process exits when the user taps
 * the dismiss control. With no current activity, it shows a toast, waits one second and kills the
 * process. The handler that was default when getInstance ran is used only for a null throwable.
 */
package com.fm.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldevo.zfx.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 异常捕获
 */
public class DefException implements Thread.UncaughtExceptionHandler {

    private static DefException       instance;
    private static Thread.UncaughtExceptionHandler mDefaultHandler;

    public static DefException getInstance(){
        if (instance==null)
            instance = new DefException();
        // Captures whatever handler is default at each call, so this must run before the instance
        // is registered as the default handler.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Parks the crashed thread for one hour so the process stays alive while the
                // dialog thread runs; the process is ended from the dialog button instead.
                Thread.sleep(3600000);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * 自定义错误处理,弹窗显示错误信息.
     *
     * @param ex
     * @return true:处理了该异常信息; false:未处理
     */
    private boolean handleException(Throwable ex) {
        if (ex == null){
            return false;
        }

        if (AppManager.getAppManager().currentActivity()==null){
            // A toast needs a looper, so a fresh thread prepares one, and the one-second sleep
            // gives it time to appear before the process is killed.
            try { new Thread(){
                public void run() {
                    Looper.prepare();
                    ToastUtils.showShort("很抱歉,程序出现异常,即将退出");
                    Looper.loop();
                }}.start();
                Thread.sleep(1000);
            } catch (InterruptedException e) {}

            Process.killProcess(Process.myPid());
            System.exit(0);
            return true;
        }

        // The dialog is built on its own looper thread because the calling thread returns and is
        // then parked in a sleep.
        new Thread(){
            public void run() {
                Looper.prepare();

                Context context = AppManager.getAppManager().currentActivity();
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
                View view = LayoutInflater.from(context).inflate(R.layout.pop_exception, null);
                normalDialog.setView(view);

                final TextView tvContent = view.findViewById(R.id.tv_content);
                TextView tv_no = view.findViewById(R.id.tv_no);
                tv_no.setOnClickListener(v -> {
                    AppManager.getAppManager().AppExit(context);
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                });
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_title.setText("提示");

                ByteArrayOutputStream baos =new ByteArrayOutputStream();
                PrintStream     ps =new    PrintStream(baos);
                ex.printStackTrace(ps);
                byte[]  data =baos.toByteArray();
                String errorLog = new String(data);

                // Keeps only the text after the first "Caused by:" marker, so the cause is shown
                // instead of the top frames; any text after a second marker is dropped.
                if (errorLog.contains("Caused by:"))
                    errorLog = errorLog.split("Caused by:")[1];
                String msg = "很抱歉,程序出现异常,即将退出,异常原因:\n" + errorLog;
                tvContent.setHeight(DispUtils.getScreenHeight(context) / 2);
                tvContent.setText(msg);
                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance()); //设置滚动
                AlertDialog alertDialog = normalDialog.create();
                alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                alertDialog.setCancelable(false);
                alertDialog.show();
                Looper.loop();
            }}.start();

        return true;
    }
}
