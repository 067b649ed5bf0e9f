/*
 * Holds a login reply: a result code and message, account and profile strings, an Authority array,
 * and nested GetPortfolio and GetRobotPortfolio objects. The whole object is Parcelable. The
 * constructor reads the fields back in exactly the order writeToParcel writes them, and the two
 * nested objects are written with their class names so that they can be rebuilt as their own
 * types. Every value is kept as a string, including birthday and time.
 */
package com.drateto.telegram.object.mtf;

import android.os.Parcel;
import android.os.Parcelable;

public class GetLogin implements Parcelable {

    /**
     * This literal is the same as GetPortfolio.OK and GetRobotPortfolio.Robot_OK.
     */
    public static final String OK = "00000";

    public String code;//錯誤代碼
    public String message;//訊息
    public String tree_id;//分層代碼
    public String uid;//使用者ID
    public String token;//登入代碼
    public String mem;//使用者區分
    public Authority[] authority;//權限
    public String name;//姓名
    public String nickName;//暱稱
    public String photo;//頭像 url
    public String mobile;//手機號碼
    public String email;//電子信箱
    public String description;//說明
    public String status;
    public String permissions;
    public String birthday;//生日
    public String address;//地址
    public String sex;//性別
    public String marriage;//婚姻
    public String education;//學歷
    public String job;
    public String income;
    public String invest;//投資經驗
    public String time;

    public GetPortfolio portfolio;//選股名單
    public GetRobotPortfolio robotPortfolio;//機器人股票名單

    /**
     * There are twenty-six reads, matched one to one with the writes in writeToParcel. Inserting,
     * removing or reordering a field in only one of the two methods shifts every later value.
     */
    protected GetLogin(Parcel in) {
        code = in.readString();
        message = in.readString();
        tree_id = in.readString();
        uid = in.readString();
        token = in.readString();
        mem = in.readString();
        // The Authority array sits between mem and name in the stream. A null array is read back
        // as null.
        authority = in.createTypedArray(Authority.CREATOR);
        name = in.readString();
        nickName = in.readString();
        photo = in.readString();
        mobile = in.readString();
        email = in.readString();
        description = in.readString();
        status = in.readString();
        permissions = in.readString();
        birthday = in.readString();
        address = in.readString();
        sex = in.readString();
        marriage = in.readString();
        education = in.readString();
        job = in.readString();
        income = in.readString();
        invest = in.readString();
        time = in.readString();
        // readParcelable loads the class name that writeParcelable recorded, using the given class
        // loader. A nested object that was written as null comes back null.
        portfolio = in.readParcelable(GetPortfolio.class.getClassLoader());
        robotPortfolio = in.readParcelable(GetRobotPortfolio.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
        dest.writeString(tree_id);
        dest.writeString(uid);
        dest.writeString(token);
        dest.writeString(mem);
        // Writes the length first and then each Authority through its own writeToParcel. The
        // constructor expects this at the same position.
        dest.writeTypedArray(authority, flags);
        dest.writeString(name);
        dest.writeString(nickName);
        dest.writeString(photo);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(description);
        dest.writeString(status);
        dest.writeString(permissions);
        dest.writeString(birthday);
        dest.writeString(address);
        dest.writeString(sex);
        dest.writeString(marriage);
        dest.writeString(education);
        dest.writeString(job);
        dest.writeString(income);
        dest.writeString(invest);
        dest.writeString(time);
        // writeParcelable records the class name before the object's own fields, which is why the
        // constructor has to supply a class loader when it reads them.
        dest.writeParcelable(portfolio, flags);
        dest.writeParcelable(robotPortfolio, flags);

    }

    public static final Creator<GetLogin> CREATOR = new Creator<GetLogin>() {
        @Override
        public GetLogin createFromParcel(Parcel in) {
            return new GetLogin(in);
        }

        @Override
        public GetLogin[] newArray(int size) {
            return new GetLogin[size];
        }
    };
}
