/*
 * Parcelable carrier for a course's class, parent and fenlei fields plus a remark, all kept as
 * strings. writeToParcel writes the seven fields in a fixed order and CourseFlCreator reads them
 * back in that same order. Adding, removing or reordering a field therefore means changing both
 * sides together.
 */
package net.fenritro.android.app.db;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseFl implements Parcelable {

	String classId;
	String className;
	String parentId;
	String parentName;
	String fenlei;
	String fenleiId;
	String remark;
	
	/**
	 * Android finds the unparceling factory through this public static field named CREATOR.
	 */
	public static final Parcelable.Creator<CourseFl> CREATOR = new CourseFlCreator();
	
	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getFenlei() {
		return fenlei;
	}

	public void setFenlei(String fenlei) {
		this.fenlei = fenlei;
	}

	public String getFenleiId() {
		return fenleiId;
	}

	public void setFenleiId(String fenleiId) {
		this.fenleiId = fenleiId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public int describeContents() {
		// Zero: no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(classId);
		dest.writeString(className);
		dest.writeString(parentId);
		dest.writeString(parentName);
		dest.writeString(fenlei);
		dest.writeString(fenleiId);
		dest.writeString(remark);
	}

}
