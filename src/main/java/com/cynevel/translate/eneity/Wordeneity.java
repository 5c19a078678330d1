/*
 * Plain data holder for one dictionary row: an integer id, the two language texts, a sound id for
 * each, and the dr status flag. The activities fill it through its setters from cursor columns and
 * keep the rows in the list their adapters display.
 */
package com.cynevel.translate.eneity;

public class Wordeneity {

	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Integer, so an id that was never set stays null rather than 0.
	 */
	private Integer    id;
	private String hanyu_info;            //汉语
	private String weiyu_info;          //维语
	private String hanyu_sound_id;
	private String weiyu_sound_id;


	/**
	 * AActivity's initial list loads only rows whose dr is 1.
	 */
	private Integer    dr;                //删除标示 1-正常 0-不可用

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getHanyu_info() {
		return hanyu_info;
	}

	public void setHanyu_info(String hanyu_info) {
		this.hanyu_info = hanyu_info;
	}

	public String getWeiyu_info() {
		return weiyu_info;
	}

	public void setWeiyu_info(String weiyu_info) {
		this.weiyu_info = weiyu_info;
	}

	public String getHanyu_sound_id() {
		return hanyu_sound_id;
	}

	public void setHanyu_sound_id(String hanyu_sound_id) {
		this.hanyu_sound_id = hanyu_sound_id;
	}

	public String getWeiyu_sound_id() {
		return weiyu_sound_id;
	}

	public void setWeiyu_sound_id(String weiyu_sound_id) {
		this.weiyu_sound_id = weiyu_sound_id;
	}

	public Integer getDr() {
		return dr;
	}

	public void setDr(Integer dr) {
		this.dr = dr;
	}
}
