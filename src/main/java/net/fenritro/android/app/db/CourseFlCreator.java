/*
 * Rebuilds a CourseFl from a Parcel by reading seven strings in the order CourseFl.writeToParcel
 * wrote them, and supplies typed arrays for the Parcelable framework.
 */
package net.fenritro.android.app.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CourseFl.CREATOR: reads a CourseFl back from a Parcel.
 */
class CourseFlCreator implements Parcelable.Creator<CourseFl> {

	@Override
	public CourseFl createFromParcel(Parcel source) {
		return readCourseFl(source);
	}

	@Override
	public CourseFl[] newArray(int size) {
		return newCourseFlArray(size);
	}

	public CourseFl readCourseFl( Parcel source) {
		CourseFl fl = new CourseFl();
		// A mismatch with the write order silently swaps fields, since every value is a string.
		fl.setClassId(source.readString());
		fl.setClassName(source.readString());
		fl.setParentId(source.readString());
		fl.setParentName(source.readString());
		fl.setFenlei(source.readString());
		fl.setFenleiId(source.readString());
		fl.setRemark(source.readString());

		return fl;
	}

	public CourseFl[] newCourseFlArray(int size) {
		return new CourseFl[size];
	}

}
