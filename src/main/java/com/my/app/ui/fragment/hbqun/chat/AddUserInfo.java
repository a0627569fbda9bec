/*
 * Plain mutable record of one user's contact details (email, address, name, remark), gender and
 * age as ints, and creation and update timestamps. Each field is public and also has a getter and
 * setter that read or write it directly, with no validation.
 */
package com.my.app.ui.fragment.hbqun.chat;

public class AddUserInfo {


    /**
     * TYPE_ZERO and TYPE_ONE are gender codes; the chat screen passes TYPE_ONE to setGender.
     */
    public final static int TYPE_ZERO = 0;
    public final static int TYPE_ONE = 1;

    public final static int MODE_ZERO = 0;
    public final static int MODE_ONE = 1;


    /**
     * The fields are public, so callers can change them without going through the setters.
     */
    public String email;
    public String address;
    public String name;

    public String remark;
    public int gender;
    public int age;
    /**
     * The timestamps are raw longs. Nothing in this class fixes their unit or checks their order
     * against each other.
     */
    public long updateTime;
    public long createTime;


    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }


    public void setAge(int age) {
        this.age = age;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 获取创建时间
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 获取地址
     */
    public String getAddress() {
        return address;
    }


    public String getEmail() {
        return email;
    }


    /**
     * 获取用户性别
     */
    public int getGender() {
        return this.gender;
    }

    /**
     * 获取用户年龄
     */
    public int getAge() {
        return this.age;
    }


    /**
     * 获取最后更新时间
     */
    public long getUpdateTime() {
        return this.updateTime;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }


}
