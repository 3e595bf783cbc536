/*
 * Holds the fixed Chinese texts shown in camera and gallery permission prompts. For each
 * permission there is a request title, a denied title and a blocked title, plus a request message
 * and a message asking the user to enable the permission in settings. All texts are static
 * constants. The private constructor means INSTANCE is the only object of the class.
 */
package com.evtaza.jac.driver.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PermissionPromptText {
    public static final int $stable = 0;
    @NotNull
    public static final String CAMERA_PERMISSION_BLOCKED_TITLE = "权限被禁止";
    @NotNull
    public static final String CAMERA_PERMISSION_DENIED_TITLE = "相机权限被拒绝";
    @NotNull
    public static final String CAMERA_PERMISSION_MESSAGE = "申请使用相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。";
    @NotNull
    public static final String CAMERA_PERMISSION_SETTINGS_MESSAGE = "请在设置中开启相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。";
    @NotNull
    public static final String CAMERA_PERMISSION_TITLE = "相机权限申请";
    @NotNull
    public static final String GALLERY_PERMISSION_BLOCKED_TITLE = "权限被禁止";
    @NotNull
    public static final String GALLERY_PERMISSION_DENIED_TITLE = "相册权限被拒绝";
    @NotNull
    public static final String GALLERY_PERMISSION_MESSAGE = "申请使用相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。";
    @NotNull
    public static final String GALLERY_PERMISSION_SETTINGS_MESSAGE = "请在设置中开启相册权限，以便为您提供发布发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证、保存海报、ETC申请、问卷上传图片的服务。";
    @NotNull
    public static final String GALLERY_PERMISSION_TITLE = "相册权限申请";
    @NotNull
    public static final PermissionPromptText INSTANCE = new PermissionPromptText();

    /**
     * Private so INSTANCE stays the single instance.
     */
    private PermissionPromptText() {
    }
}
