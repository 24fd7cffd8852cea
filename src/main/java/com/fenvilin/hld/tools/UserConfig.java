/*
 * Reads and writes string values in one private SharedPreferences file, using key constants that
 * all share the file name as a prefix. It also holds display-name arrays, each paired by index
 * with an id array.
 */
package com.fenvilin.hld.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class UserConfig {
    Context context;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * The same string is both the preferences file name and the prefix of every key constant. Keys
     * are joined with no separator, so USER_MOBILE is this string followed directly by
     * "user_mobile".
     */
    private static final String USER_DATA = "com.yujianwrongbook.app_school";//本地存储key

    public static final String USER_STUDENT_NAME = USER_DATA + "student_name";//学生姓名
    public static final String USER_STUDENT_ID = USER_DATA + "student_id";//学生id
    public static final String USER_TEACHER_NAME = USER_DATA + "teacher_name";//老师姓名
    public static final String USER_TEACHER_ID = USER_DATA + "teacher_id";//老师id
    public static final String USER_MOBILE = USER_DATA + "user_mobile";//用户手机号
    public static final String USER_WrongNum = USER_DATA + "user_wrong_num";//用户错题数
    public static final String USER_COURSE = USER_DATA + "user_course";//用户课程
    public static final String USER_SCHOOLID = USER_DATA + "user_school_Id";//学校id
    public static final String USER_IS_ONE = USER_DATA + "user_is_one";//第一次登陆判断
    public static final String SEARCH_HIS = USER_DATA + "search_his";//搜索历史

    public static final String IsTEST = USER_DATA + "is_test";//是否测试
    public static final String ToPhotoType = USER_DATA + "to_photo_type";//拍照来源类型


    public static final String PictureWidth = USER_DATA + "picture_width";//拍照宽度
    public static final String PictureHeight = USER_DATA + "picture_height";//拍照高度




    /**
     * Names and ids are paired by position, so "已发布" maps to id 2 and "不通过" to 3. Each name array
     * must keep the same length and order as its id array.
     */
    public static final String[] PostExaminerTypes = new String[]{"未发布", "已发布","不通过"};
    public static final int[] PostExaminerIds = new int[]{0, 2, 3};

    public static final String[] PostCheckTypes = new String[]{"未处理","已处理"};
    public static final int[] PostCheckIds = new int[]{0,1};

    public static final String[] CarTypes = new String[]{"未还车","已还车"};
    public static final int[] CarIds = new int[]{0,1};

    public static final String[] RfdTypeNames = new String[]{"我的传阅","传阅阅批","传阅已阅"};
    public static final int[] RfdTypeIds = new int[]{0,1,2};

    public static final String[] RfdTypeDealNames = new String[]{"未处理","处理中","已处理"};
    public static final int[] RfdTypeDealIds = new int[]{0,1,2};

    public static final String[] FundUpCommitNames = new String[]{"未提交", "已提交","被退回"};
    public static final int[] FundUpCommitIds = new int[]{0, 1, 2};

    public static final String[] FUCCommitNames = new String[]{"未审核", "已审核","被退回"};
    public static final int[] FUCCommitIds = new int[]{0, 1, 2};

    /**
     * sp and editor are reassigned on every write, so none of these methods keeps state between
     * calls apart from the context.
     */
    public UserConfig(Context context) {
        this.context = context;
    }

    /**
     * A key that was never stored returns "" rather than null.
     */
    public String getUserData(String key) {
        SharedPreferences sharedata = context.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE);
        String string = sharedata.getString(key, "");
        return string;
    }

    public void setUserData(String key, String userData) {
        sp = context.getSharedPreferences(USER_DATA,
                Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(key, userData);
        // commit writes synchronously, so the value is on disk when this returns.
        editor.commit();
    }

    public void DelectUserData(String key) {
        sp = context.getSharedPreferences(USER_DATA,
                Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }
    public void DelectAllData() {
        sp = context.getSharedPreferences(USER_DATA,
                Context.MODE_PRIVATE);
        editor = sp.edit();
        // clear removes every entry in the file, including keys not defined as constants here.
        editor.clear();
        editor.commit();
    }
}
