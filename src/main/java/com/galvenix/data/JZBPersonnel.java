/*
 * Holds one personnel record for the screens: fromJson copies a JSON object's keys into the fields
 * through the setters, the Parcelable methods move the same fields between components, and a block
 * of alias getters hands the same values out under other names. The default constructor sets every
 * field except personnelId, so a fresh instance has empty strings, city 北京, coopId 1000,
 * workStatus "1" and a random point near a fixed coordinate. Most string setters trim, so they
 * need a non-null argument, while showStar, serviceArea and advantage are stored raw and trimmed
 * in their getters. writeToParcel and readFromParcel must list the fields in the same order.
 */
package com.galvenix.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.util.CommonUtils;

public class JZBPersonnel implements Parcelable {

	/**
	 * Android looks up a Parcelable's static CREATOR field by name when unparceling, so it must
	 * stay public, static and named exactly this.
	 */
	public static final Creator CREATOR = new JZBPersonnelCreator();

	/**
	 * The only field the default constructor leaves unset; getId and getJminx both return it, so
	 * both give null on a fresh instance until setPersonnelId runs.
	 */
	private Long personnelId;

	private String imei;
	private String createTime;
	private String name;
	private String flag;
	private String city;
	private Long coopId;
	private String homeProvince;// 老家
	private String homeCity;
	private String homeCounty;
	private String age;
	private String phone;
	private String jobPhone;
	private String serviceItem;
	private int locateType;
	private Long posX;// 当前 X 坐标

	public Long getPersonnelId() {
		return personnelId;
	}

	public void setPersonnelId(Long personnelId) {
		this.personnelId = personnelId;
	}

	private Long posY;// 当前 Y 坐标
	private String workStatus;// 工作状态
	private String trainExperience;
	private String workExperience;
	private String accountManager;// 客户经理
	private String corpName;
	private String chargeFlag;
	private String pro1;
	private String pro2;
	private String pro3;
	private String pro4;
	private String showStar;
	private String serviceArea;// 服务区
	private String services;
	private String education;// 学历
	private String advantage;// 个人优势
	private int worktime;// 工龄
	private int brokerFlag;

	public JZBPersonnel() {
		this.imei = "";
		this.createTime = "";
		this.name = "";
		this.flag = "";
		this.city = "北京";
		this.coopId = 1000L;
		this.homeProvince = "";// 老家
		this.homeCity = "";
		this.homeCounty = "";
		this.age = "";
		this.phone = "";
		this.jobPhone = "";
		this.serviceItem = "";
		this.locateType = 0;

		// 默认坐标加上随机偏移
		this.posX = 11619213 + (long) (new Random().nextInt(4000)); // 当前 X 坐标
		// x is the longitude and y the latitude (E5). nextInt(4000) yields 0..3999, so posX lands
		// in 11619213..11623212 and posY in 3991831..3995830. Each instance gets its own point,
		// which stays unless a later setPosX or setPosY value passes the check.
		this.posY = 3991831 + (long) (new Random().nextInt(4000)); // 当前 Y 坐标
		// This default survives fromJson when work_status is blank, because setWorkStatus skips
		// blank values.
		this.workStatus = "1";// 工作状态
		this.trainExperience = "";
		this.workExperience = "";
		this.accountManager = "";// 客户经理
		this.corpName = "";
		this.chargeFlag = "";
		this.pro1 = "";
		this.pro2 = "";
		this.pro3 = "";
		this.pro4 = "";
		this.showStar = "";
		this.serviceArea = "";// 服务区
		this.services = "";
		this.education = "";// 学历
		this.advantage = "";// 个人优势
		this.worktime = 0;// 工龄
		this.brokerFlag = 0;
	}

	public void setImei(String imei) {
		// Like most setters here it trims its argument, so a null throws NullPointerException;
		// inside fromJson that exception ends the parse early.
		this.imei = imei.trim();
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime.trim();
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name.trim();
	}

	public void setFlag(String flag) {
		this.flag = flag.trim();
	}

	public void setCity(String city) {
		this.city = city.trim();
	}

	public Long getCoopId() {
		return this.coopId;
	}

	public void setCoopId(Long coopId) {
		this.coopId = coopId;
	}

	public String getHomeProvince() {
		return this.homeProvince;
	}

	public void setHomeProvince(String homeProvince) {
		this.homeProvince = homeProvince.trim();
	}

	public String getHomeCity() {
		return this.homeCity;
	}

	public void setHomeCity(String homeCity) {
		this.homeCity = homeCity.trim();
	}

	public void setHomeCounty(String homeCounty) {
		this.homeCounty = homeCounty.trim();
	}

	public String getAge() {
		return this.age;
	}

	public void setAge(String age) {
		this.age = age.trim();
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone.trim();
	}

	public String getJobPhone() {
		return this.jobPhone;
	}

	public void setJobPhone(String jobPhone) {
		this.jobPhone = jobPhone.trim();
	}

	public String getServiceItem() {
		return this.serviceItem;
	}

	public void setServiceItem(String serviceItem) {
		this.serviceItem = serviceItem.trim();
	}

	public void setLocateType(int locateType) {
		this.locateType = locateType;
	}

	public Long getPosX() {
		return this.posX;
	}

	public void setPosX(Long posX) {
		// A value that CommonUtils.isPositive rejects is ignored, leaving the constructor's random
		// point, so a JSON object without a usable x still yields an x in the default range.
		if (CommonUtils.isPositive(posX)) {
			this.posX = posX;
		}
	}

	public Long getPosY() {
		return this.posY;
	}

	public void setPosY(Long posY) {
		// Checked apart from x, so one coordinate can be replaced while the other keeps its random
		// default.
		if (CommonUtils.isPositive(posY)) {
			this.posY = posY;
		}
	}

	public String getWorkStatus() {
		return this.workStatus;
	}

	public void setWorkStatus(String workStatus) {
		// A blank status is dropped rather than stored, keeping the current value, which is the
		// constructor's "1" unless it was set earlier.
		if (!CommonUtils.isBlank(workStatus)) {
			this.workStatus = workStatus.trim();
		}
	}

	public String getTrainExperience() {
		return this.trainExperience;
	}

	public void setTrainExperience(String trainExperience) {
		this.trainExperience = trainExperience.trim();
	}

	public String getWorkExperience() {
		return this.workExperience;
	}

	public void setWorkExperience(String workExperience) {
		this.workExperience = workExperience.trim();
	}

	public void setAccountManager(String accountManager) {
		this.accountManager = accountManager.trim();
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName.trim();
	}

	public String getChargeFlag() {
		return this.chargeFlag;
	}

	public void setChargeFlag(String chargeFlag) {
		this.chargeFlag = chargeFlag.trim();
	}

	public String getPro1() {
		return this.pro1;
	}

	public void setPro1(String pro1) {
		// Unlike pro2 to pro4, pro1 is stored untrimmed, and getPro1 and its aliases return it
		// exactly as given.
		this.pro1 = pro1;
	}

	public String getPro2() {
		return this.pro2;
	}

	public void setPro2(String pro2) {
		this.pro2 = pro2.trim();
	}

	public void setPro3(String pro3) {
		this.pro3 = pro3.trim();
	}

	public String getPro4() {
		return this.pro4;
	}

	public void setPro4(String pro4) {
		this.pro4 = pro4.trim();
	}

	public String getShowStar() {
		// showStar, serviceArea and advantage are stored raw by their setters and trimmed here on
		// each read, so a null stored value throws here instead of in the setter.
		return this.showStar.trim();
	}

	public void setShowStar(String showStar) {
		this.showStar = showStar;
	}

	public String getServiceArea() {
		return this.serviceArea.trim();
	}

	public void setServiceArea(String serviceArea) {
		this.serviceArea = serviceArea;
	}

	public void setServices(String services) {
		this.services = services;
	}

	public String getEducation() {
		return this.education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getAdvantage() {
		return this.advantage.trim();
	}

	public void setAdvantage(String advantage) {
		this.advantage = advantage;
	}

	public int getWorktime() {
		return this.worktime;
	}

	public void setWorktime(int worktime) {
		this.worktime = worktime;
	}

	public int getBrokerFlag() {
		return brokerFlag;
	}

	public void setBrokerFlag(int brokerFlag) {
		this.brokerFlag = brokerFlag;
	}

	// Other names the screens use for the fields above.

	public Long getId() {
		return getPersonnelId();
	}

	/** x coordinate (E5), passed wherever a longitude goes. */
	public Long getLongitude() {
		return getPosX();
	}

	/** y coordinate (E5), passed wherever a latitude goes. */
	public Long getLatitude() {
		return getPosY();
	}

	public String getAvatarUrl() {
		// getAvatarUrl, getHeadImageUrl and getImageUrl all return pro1, so anything written by
		// setPro1 shows up in all three.
		return getPro1();
	}

	public String getHeadImageUrl() {
		return getPro1();
	}

	public String getImageUrl() {
		return getPro1();
	}

	public String getStatus() {
		return getWorkStatus();
	}

	public String getLevel() {
		return getShowStar();
	}

	public int getWorkYears() {
		return getWorktime();
	}

	public int getExperienceYears() {
		return getWorktime();
	}

	public String getNativePlace() {
		return getHomeCity();
	}

	public String getServedCount() {
		// Returns homeCity, the same value getNativePlace returns; after fromJson's fallback it
		// may hold the province text or 北京.
		return getHomeCity();
	}

	public String getDefaultServedCount() {
		// Returns homeProvince, as stored by setHomeProvince.
		return getHomeProvince();
	}

	/** 1 个人, otherwise 公司. */
	public int getPersonType() {
		return getBrokerFlag();
	}

	public int getType() {
		// getType, getSource, getOwnerType and getPinType also return brokerFlag, so they always
		// agree with getPersonType.
		return getBrokerFlag();
	}

	public int getSource() {
		return getBrokerFlag();
	}

	public int getOwnerType() {
		return getBrokerFlag();
	}

	public int getPinType() {
		return getBrokerFlag();
	}

	public String getMobile() {
		// getMobile and getPhoneExt both return jobPhone, while getTelephone returns phone.
		return getJobPhone();
	}

	public String getTelephone() {
		return getPhone();
	}

	public String getPhoneExt() {
		return getJobPhone();
	}

	public Long getCooperator() {
		return getCoopId();
	}

	public Long getJminx() {
		return getPersonnelId();
	}

	public String getCallDate() {
		// Returns createTime as stored, trimmed by setCreateTime.
		return getCreateTime();
	}

	public String getDescription() {
		// getDescription and getPrice both return serviceItem.
		return getServiceItem();
	}

	public String getPrice() {
		return getServiceItem();
	}

	public String getVipFlag() {
		return getChargeFlag();
	}

	/**
	 * Starts from a default instance and overwrites it field by field; any exception stops the
	 * remaining assignments, is printed, and the partly filled object is still returned, never
	 * null. For example, a failure at the age key leaves age and every field set after it at its
	 * constructor value.
	 */
	public static JZBPersonnel fromJson(JSONObject jsonObject) {
		JZBPersonnel user = new JZBPersonnel();
		try {
			user.setPersonnelId(CommonUtils.optLongValue(jsonObject, "id"));
			user.setImei(CommonUtils.optNonEmptyString(jsonObject, "imei"));
			user.setCreateTime(CommonUtils.optNonEmptyString(jsonObject,
					"create_time"));
			user.setName(CommonUtils.optNonEmptyString(jsonObject, "name"));
			user.setFlag(CommonUtils.optNonEmptyString(jsonObject, "flag"));
			user.setCity(CommonUtils
					.optNonEmptyString(jsonObject, "city"));
			user.setCoopId(CommonUtils.optLongValue(jsonObject, "coop_id"));
			user.setHomeProvince(CommonUtils.optNonEmptyString(jsonObject,
					"home_province"));

			// 老家城市为空时退回到省份，再退回到北京
			String home_city = jsonObject.optString("home_city", "");
			String home_province = jsonObject.optString("home_province", "");
			if (!CommonUtils.isBlank(home_city)) {
				user.setHomeCity(home_city);
			} else if (CommonUtils.isBlank(home_city)
					&& !CommonUtils.isBlank(home_province)) {
				user.setHomeCity(home_province);
			} else {
				user.setHomeCity("北京");
			}

			user.setHomeCounty(CommonUtils.optNonEmptyString(jsonObject,
					"home_county"));
			user.setAge(CommonUtils.optNonEmptyString(jsonObject, "age"));
			user.setPhone(CommonUtils
					.optNonEmptyString(jsonObject, "phone"));
			user.setJobPhone(CommonUtils.optNonEmptyString(jsonObject,
					"job_phone"));
			user.setServiceItem(CommonUtils.optNonEmptyString(jsonObject,
					"service_item"));
			user.setLocateType((CommonUtils.optIntValue(jsonObject,
					"locate_type")));
			user.setPosX(CommonUtils.optLongValue(jsonObject, "x"));
			user.setPosY(CommonUtils.optLongValue(jsonObject, "y"));
			user.setWorkStatus(CommonUtils.optNonEmptyString(jsonObject,
					"work_status"));
			user.setTrainExperience(CommonUtils.optNonEmptyString(jsonObject,
					"train_experience"));
			user.setWorkExperience(CommonUtils.optNonEmptyString(jsonObject,
					"work_experience"));
			user.setAccountManager(CommonUtils.optNonEmptyString(jsonObject,
					"account_manager"));
			user.setCorpName(CommonUtils.optNonEmptyString(jsonObject,
					"corp_name"));
			user.setChargeFlag(CommonUtils.optNonEmptyString(jsonObject,
					"charge_flag"));
			// pro4, pro3 and pro2 are set after pro1 in reverse order; the setters are
			// independent, so the order only decides which of them an exception would skip.
			user.setPro1(CommonUtils.optNonEmptyString(jsonObject, "pro1"));
			user.setPro4(CommonUtils.optNonEmptyString(jsonObject, "pro4"));
			user.setPro3(CommonUtils.optNonEmptyString(jsonObject, "pro3"));
			user.setPro2(CommonUtils.optNonEmptyString(jsonObject, "pro2"));
			user.setShowStar(CommonUtils.optNonEmptyString(jsonObject,
					"show_star"));
			user.setServiceArea(CommonUtils.optNonEmptyString(jsonObject,
					"service_area"));
			user.setServices(CommonUtils.optNonEmptyString(jsonObject,
					"services"));
			user.setEducation(CommonUtils.optNonEmptyString(jsonObject,
					"education"));
			user.setAdvantage(CommonUtils.optNonEmptyString(jsonObject,
					"advantage"));
			user.setWorktime(CommonUtils
					.optIntValue(jsonObject, "worktime"));
			user.setBrokerFlag(CommonUtils.optIntValue(jsonObject,
					"broker_flag"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * Package-private, so only code in com.galvenix.data can rebuild an instance from a Parcel. It
	 * skips the default constructor, so every field comes from the parcel.
	 */
	JZBPersonnel(Parcel parcel) {
		readFromParcel(parcel);
	}

	@Override
	public int describeContents() {
		// 0 declares no special contents, such as file descriptors, in the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Writes every field in a fixed order that readFromParcel must repeat exactly; a new field
		// has to go at the same position in both. writeLong unboxes personnelId, coopId, posX and
		// posY, so each must be non-null here.
		out.writeLong(personnelId);
		out.writeString(imei);
		out.writeString(createTime);
		out.writeString(name);
		out.writeString(flag);
		out.writeString(city);
		out.writeLong(coopId);
		out.writeString(homeProvince);
		out.writeString(homeCity);
		out.writeString(homeCounty);
		out.writeString(age);
		out.writeString(phone);
		out.writeString(jobPhone);
		out.writeString(serviceItem);
		out.writeInt(locateType);
		out.writeLong(posX);
		out.writeLong(posY);
		out.writeString(workStatus);
		out.writeString(trainExperience);
		out.writeString(workExperience);
		out.writeString(accountManager);
		out.writeString(corpName);
		out.writeString(chargeFlag);
		out.writeString(pro1);
		out.writeString(pro2);
		out.writeString(pro3);
		out.writeString(pro4);
		out.writeString(showStar);
		out.writeString(serviceArea);
		out.writeString(services);
		out.writeString(education);
		out.writeString(advantage);
		out.writeInt(worktime);
		out.writeInt(brokerFlag);
	}

	public void readFromParcel(Parcel in) {
		// Reads back in writeToParcel's order; a mismatch in order or type shifts every later
		// read. Values are assigned directly, bypassing the setters' trimming and the position
		// check.
		personnelId = in.readLong();
		imei = in.readString();
		createTime = in.readString();
		name = in.readString();
		flag = in.readString();
		city = in.readString();
		coopId = in.readLong();
		homeProvince = in.readString();
		homeCity = in.readString();
		homeCounty = in.readString();
		age = in.readString();
		phone = in.readString();
		jobPhone = in.readString();
		serviceItem = in.readString();
		locateType = in.readInt();
		posX = in.readLong();
		posY = in.readLong();
		workStatus = in.readString();
		trainExperience = in.readString();
		workExperience = in.readString();
		accountManager = in.readString();
		corpName = in.readString();
		chargeFlag = in.readString();
		pro1 = in.readString();
		pro2 = in.readString();
		pro3 = in.readString();
		pro4 = in.readString();
		showStar = in.readString();
		serviceArea = in.readString();
		services = in.readString();
		education = in.readString();
		advantage = in.readString();
		worktime = in.readInt();
		brokerFlag = in.readInt();
	}
}
