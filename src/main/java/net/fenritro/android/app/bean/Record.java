package net.fenritro.android.app.bean;

/**
 * 错题或收藏的一组：score is the class id, content the class name, title the category
 * (read back as the classify name), status the number of questions.
 */
public class Record extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int score;
	private String content;
	private String title;
	private int status;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getClassifyName() {
		return title;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
