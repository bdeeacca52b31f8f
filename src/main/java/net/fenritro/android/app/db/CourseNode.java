/*
 * Node for one course class: id, name and parent id as text, plus description and tag. The loader
 * threads fill id, name and parentId through setters. The int constructor stores parentId as its
 * decimal string, e.g. 5 becomes "5".
 */
package net.fenritro.android.app.db;

/**
 * 
 * Course Class 实体类
 * 
 *
 */
public class CourseNode {

	// 课程ID
	private int id;
	// 课程名称
	private String name;
	// 上级课程
	private String parentId;
	// 课程描述
	private String description;
	// 标签
	private String tag;
	
	public CourseNode(){};
	
	public CourseNode(int id,String name,int parentId){
		this.id = id;
		this.name = name;
		this.parentId = String.valueOf(parentId);
	}
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}	
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}

}
