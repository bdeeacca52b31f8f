package net.fenritro.android.app.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This uses the raw Creator type, so createFromParcel returns Object, and callers of CREATOR must
 * cast to CourseFl.
 */
class CourseFlCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readCourseFl(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newCourseFlArray(size);
	}

	/**
	 * Reads the seven strings in the order CourseFl.writeToParcel wrote them.
	 */
	public CourseFl readCourseFl( Parcel source) {
		CourseFl fl = new CourseFl();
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
