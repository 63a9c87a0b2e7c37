/*
 * Lazily created singleton with two services. It reads an Android system property by reflection on
 * the hidden SystemProperties class. It also runs a command line in a child "sh" process and
 * returns that process's standard output as text. exec returns null on failure, and getProperty
 * returns null when reflection fails or yields null.
 */
package com.fm.base.utils.risk;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 说明：命令的执行工具
 *
 */

public class CommandUtil {
    private CommandUtil(){

    }

    public static final CommandUtil getSingleInstance(){
        return SingletonHolder.INSTANCE;
    }

    // 单例类的创建
    private static class SingletonHolder{
        private static final CommandUtil INSTANCE = new CommandUtil();
    }

    /**
     * Parse system prop
     * @param property
     * @return
     */
    public String getProperty(String property) {
        String rst = null;
        try {
            // Reflection is used because SystemProperties is not in the public SDK. Every
            // Throwable is swallowed, and the result stays null.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object o = get.invoke(null, property);
            if (o != null) {
                rst = (String) o;
            }
        } catch (Throwable e) {
        }
        return rst;
    }

    /**
     *
     * 执行sh命令
     *
     * @param cmd
     * @return
     */
    public String exec(String cmd){
        Process proc = null;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;

        try {
            // The command is written to the shell's stdin rather than passed as arguments, so
            // shell syntax such as pipes and redirection is interpreted.
            proc = Runtime.getRuntime().exec("sh");
            out = new BufferedOutputStream(proc.getOutputStream());
            in = new BufferedInputStream(proc.getInputStream()); //获得命令执行后在控制台的输出信息
            out.write("exec 2>/dev/null\n".getBytes()); // 不读错误输出，丢掉，免得写满管道卡住命令
            out.write(cmd.getBytes());
            out.write('\n');
            out.flush();
            // Closing stdin gives sh end of input, so it exits after the command. Without it the
            // read below would block until the process is destroyed.
            out.close();
            // 先读完输出再等结束：输出多于管道能存的时，命令要等有人读才会结束
            String result = getStrFromBufferInputSteam(in);
            proc.waitFor();
            return result;
        } catch (Exception e) {
            // 执行失败时返回 null
        } finally {
            // Runs on success too, after result is computed: streams are closed and destroy ends
            // the shell if it is still running.
            if(null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(null != proc)
                proc.destroy();
        }
        return null;
    }

    /**
     *
     * 从BufferedInputStream获取执行cmd后的返回字符串
     *
     * @param in
     * @return
     */
    private static String getStrFromBufferInputSteam(BufferedInputStream in){
        // A null stream yields an empty string rather than null.
        if (null == in) {
            return "";
        }
        int BUFFER_SIZE = 512;
        byte[] buffer = new byte[BUFFER_SIZE];
        StringBuilder result = new StringBuilder();
        try {
            int count;
            // The loop stops when read returns -1 at end of output. A read error stops it and
            // keeps the text gathered so far.
            while ((count = in.read(buffer)) > 0) {
                result.append(new String(buffer, 0, count));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();

    }

}
