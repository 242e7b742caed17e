package com.valrovan.official.dao;

import com.valrovan.official.vo.UserBean;

import java.util.List;

/** The accounts saved on this device, the latest first. */
public interface IUserDao {

    boolean delUserByUserName(String userName);

    List<UserBean> findUserInfos();

    /**
     * The account saved most recently, or null when none is saved.
     */
    UserBean getAutoLoginUser();

    UserBean getUserByUserName(String userName);

    boolean saveOrUpdateUser(UserBean userBean);
}
