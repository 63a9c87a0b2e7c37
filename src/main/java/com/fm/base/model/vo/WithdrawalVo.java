/*
 * Serializable placeholder for a withdrawal request; it carries no fields.
 */
package com.fm.base.model.vo;

import java.io.Serializable;

public class WithdrawalVo implements Serializable {
}
