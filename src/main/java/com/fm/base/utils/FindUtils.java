/*
 * Binds views to an activity by reflection. Each field declared on the activity's own class whose
 * type is a View is filled with findViewById of the R.id entry named exactly like the field. Call
 * it after the content view is set, or the lookups return null.
 */
package com.fm.base.utils;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

/**
 * 控件绑定
 */
public class FindUtils {

    public static void Init(Activity activity){
        try {
            Class activityClass = activity.getClass();
            // The id class is found from the package name. If it is absent, nothing is bound and
            // the error is only logged.
            Class R_ID = Class.forName(activity.getPackageName()+".R$id");
            Field[] fields = activityClass.getDeclaredFields();

            for (Field field : fields){
                try {
                    if (isAndroidView(field.getType())){
                        field.setAccessible(true);
                        try {
                            //通过反射查找同名id并注入控件
                            Field idField = R_ID.getField(field.getName());
                            int id = idField.getInt(null);
                            field.set(activity, activity.findViewById(id));
                        } catch (NoSuchFieldException e) {
                            LogUtils.print(
                                    "The resource(ID:" + field.getName() + ") was not found in the layout");
                        } catch (Exception e) {
                            LogUtils.print(e.toString());
                        }
                    }
                }catch (Exception e){
                    LogUtils.print(e.toString());
                }
            }

        } catch (ClassNotFoundException e) {
            LogUtils.print(e.toString());
        }
    }

    /**
     * 判断当前类是否是view
     */
    public static boolean isAndroidView(Class<?> clazz) {
        // Returns false once the superclass chain is exhausted.
        if (clazz == null) return false;
        if (View.class.isAssignableFrom(clazz)) {
            return true;
        }
        try {
            return isAndroidView(clazz.getSuperclass());
        } catch (Exception e) {
            LogUtils.print("Error checking superclass for class: " + clazz.getName());
            return false;
        }
    }
}
