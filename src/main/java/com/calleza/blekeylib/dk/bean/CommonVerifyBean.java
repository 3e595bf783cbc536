package com.calleza.blekeylib.dk.bean;

/**
 * 用途：无业务数据的接口应答实体类
 **/
public final class CommonVerifyBean {
}
