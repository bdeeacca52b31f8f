/*
 * Makes every bean that extends it Serializable under one version id.
 */
package net.fenritro.android.app.bean;

import java.io.Serializable;

/**
 * 实体基类。
 */
public abstract class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
