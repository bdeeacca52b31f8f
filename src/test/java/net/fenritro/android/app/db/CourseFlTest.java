/*
 * Writes a CourseFl with six fields set into a Parcel, rewinds it and rebuilds it through CREATOR,
 * checking that each value comes back in its own field and that the unset remark stays null.
 */
package net.fenritro.android.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseFlTest {

	@Test
	public void survivesAParcel() {
		CourseFl fl = new CourseFl();
		fl.setClassId("111");
		fl.setClassName("建筑工程");
		fl.setParentId("11");
		fl.setParentName("一级建造师");
		fl.setFenlei("建造师");
		fl.setFenleiId("1");
		Parcel parcel = Parcel.obtain();
		fl.writeToParcel(parcel, 0);
		// createFromParcel reads from the current position, which writing left at the end, so the
		// position must go back to the start.
		parcel.setDataPosition(0);
		CourseFl back = CourseFl.CREATOR.createFromParcel(parcel);
		assertEquals("111|建筑工程|11|一级建造师|建造师|1", back.getClassId() + "|" + back.getClassName() + "|"
				+ back.getParentId() + "|" + back.getParentName() + "|" + back.getFenlei() + "|" + back.getFenleiId());
		// Remark was never set, so it must come back null and must not shift the fields read after
		// it.
		assertNull(back.getRemark());
		// newArray only allocates; every slot is null.
		assertEquals(3, CourseFl.CREATOR.newArray(3).length);
	}
}
