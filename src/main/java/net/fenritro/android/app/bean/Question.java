package net.fenritro.android.app.bean;

/**
 * Defaults are an empty description and notes, state and mode 0, flag false and level 4. Every
 * other field starts at 0, 0.0 or null.
 */
public class Question extends BaseItem {

	private static final long serialVersionUID = 1L;

	private String description = "";
	private String notes = "";
	private String url;
	private String topic;
	private String version;
	private String subject;
	private String image;
	private int height;
	private int width;
	private int orderNo;
	private int count3;
	private int rank;
	private int total;
	private int score;
	private double amount = 0.0;
	private double price;
	private int state = 0;
	private int chapter;
	private int section;

	private boolean flag = false;

	private int mode = 0;

	private int level = 4;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getChapter() {
		return chapter;
	}

	/**
	 * The parameter name differs from the field: classId is stored as chapter.
	 */
	public void setChapter(int classId) {
		this.chapter = classId;
	}

	public int getSection() {
		return section;
	}

	/**
	 * In the same way, fileId is stored as section.
	 */
	public void setSection(int fileId) {
		this.section = fileId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getCount3() {
		return count3;
	}

	/**
	 * This writes count3, which getCount3 returns. The inherited getCount reads BaseItem.count
	 * instead.
	 */
	public void setCount(int count) {
		this.count3 = count;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public double getPrice() {
		return price;
	}

	/**
	 * Takes a boxed Double and unboxes it, so passing null throws NullPointerException.
	 */
	public void setPrice(Double price) {
		this.price = price;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
