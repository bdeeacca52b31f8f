/*
 * Lets the user pick a category and then a course within it. ExamDataStore reads both lists off
 * the UI thread and posts them to CourseHandler, which swaps in the new list together with its
 * adapter. A category click stores the chosen category and asks for its courses. A course click
 * writes the choice to the database and to Data, then finishes. Courses exist to pick only after a
 * category has been clicked, which is why selectCourse can rely on the category field being set.
 */
package net.fenritro.android.app;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.fenritro.android.app.bean.Data;
import net.fenritro.android.app.db.CourseNode;
import net.fenritro.android.app.db.DatabaseOpener;
import net.fenritro.android.app.db.ExamDataStore;
import net.fenritro.android.app.ui.BaseActivity;

/**
 * 选择课程：lists the categories of tbCourseClass, then the chosen category's courses. The course
 * picked becomes the current course (the tbCourse row and Data), and the screen finishes with
 * RESULT_OK. Main starts it with request 0, More with request 1.
 */
public class CourSel extends BaseActivity {

	private ListView categoryList;
	private ListView courseList;
	/**
	 * These lists are replaced by each handler message, and the click listeners index into them by
	 * row position, so each must match the adapter currently shown.
	 */
	private List<CourseNode> categories = new ArrayList<CourseNode>();
	private List<CourseNode> courses = new ArrayList<CourseNode>();
	/** 当前选中的分类 */
	private CourseNode category;
	private ExamDataStore store;
	private Data data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursel);
		data = (Data) getApplication();

		TextView titleView = (TextView) findViewById(R.id.course_title);
		titleView.setText(data.getClassParentName());

		categoryList = (ListView) findViewById(R.id.lv_examfl);
		courseList = (ListView) findViewById(R.id.listView);
		categoryList.setOnItemClickListener(new CategoryClickListener());
		courseList.setOnItemClickListener(new CourseClickListener());

		// Both lists are read off the UI thread; the handler gets what 1 (categories) and 2
		// (courses).
		store = new ExamDataStore(this, new CourseHandler());
		store.loadRootCourses();
	}

	/**
	 * Builds a plain text adapter of node names in list order, so a row's position equals its
	 * index in the list passed in.
	 */
	private ArrayAdapter<String> createAdapter(List<CourseNode> nodes) {
		List<String> names = new ArrayList<String>();
		for (CourseNode node : nodes) {
			names.add(node.getName());
		}
		return new ArrayAdapter<String>(this, R.layout.c_listview, R.id.c_name, names);
	}

	/**
	 * Makes course the current course of the chosen category: the single tbCourse row and Data.
	 */
	private void selectCourse(CourseNode course) {
		SQLiteDatabase db = new DatabaseOpener(this).openDatabase();
		// The statement has no where clause, so every row of tbCourse is overwritten with the
		// chosen course and category.
		db.execSQL("update tbCourse set ClassParentID = ?, ClassParent = ?, fenlei = ?, fenleiid = ?",
				new Object[] { String.valueOf(course.getId()), course.getName(),
						category.getName(), category.getId() });
		db.close();

		// Data is updated alongside the table, so screens that read Data see the new course
		// without a database read.
		data.setClassParentId(String.valueOf(course.getId()));
		data.setClassParentName(course.getName());
		data.setCategoryName(category.getName());
		data.setCategoryId(String.valueOf(category.getId()));

		// This is the only place a result is set. Leaving by back gives the caller
		// RESULT_CANCELED, so it can tell a choice from a cancel.
		setResult(RESULT_OK);
		finish();
	}

	private class CourseHandler extends Handler {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The list and its adapter are replaced together so that click positions stay in
				// step with the rows shown.
				categories = (List<CourseNode>) msg.obj;
				categoryList.setAdapter(createAdapter(categories));
				break;
			case 2:
				courses = (List<CourseNode>) msg.obj;
				courseList.setAdapter(createAdapter(courses));
				break;
			}
		}
	}

	private class CategoryClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The category is remembered before its courses load because selectCourse reads it
			// when a course is clicked later. Picking another category replaces it.
			category = categories.get(position);
			store.loadChildCourses(String.valueOf(category.getId()));
		}
	}

	private class CourseClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectCourse(courses.get(position));
		}
	}
}
