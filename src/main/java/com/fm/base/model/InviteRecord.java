/*
 * One row of the invite list. It has the shape of AtoolBean, which it extends: the invited user's
 * id and nickname (usId, usNickname), the inviter's id (pusId), the reward money and its type
 * codes, and the creation time, all read through AtoolBean's getters.
 */
package com.fm.base.model;

import com.fm.base.request.resultbean.AtoolBean;

import java.io.Serializable;

/**
 * 邀请记录
 */

public class InviteRecord extends AtoolBean implements Serializable {
}
