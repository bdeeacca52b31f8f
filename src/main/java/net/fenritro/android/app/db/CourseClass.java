/*
 * Plain holder for one course-class row: id, name, parent id and name, a level, and the fenlei
 * pair. CourseDao fills it through the four-argument constructor for tbCourseClass queries and
 * through setters for the first tbCourse row. parentName and the fenlei fields stay null unless
 * set.
 */
package net.fenritro.android.app.db;

/**
 * 
 * Course Class 实体类
 * 
 *
 */
public class CourseClass {

	// 课程ID
	private int id;
	// 课程名称
	private String name;
	// 上级课程
	private String parentId;
	// 上级课程名称
	private String parentName;
	// 层级
	private int level;
	// 分类
	private String fenlei;
	// 分类id
	private String fenleiId;
	
	public CourseClass(){};
	
	public CourseClass(int id,String name,String parentId,int level){
		this.id = id;
		this.name = name;
		this.parentId = parentId;
		this.level = level;
	}
	
	@Override
	public String toString() {
		// No separator precedes Parentid, so the name runs into it, e.g. id=3;name=MathParentid=0.
		return "id=" + id + ";name=" + name + "Parentid=" + parentId;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getParentName() {
		return parentName;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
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

}
