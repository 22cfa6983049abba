/*
 * Holds a person's step statistics parsed from a server response: time bounds, totals, two
 * parallel lists of step times and uploaded step counts, and up to five recent records kept in
 * numbered slot fields. fromJson builds a new instance from one response, while fillFromJson
 * refreshes only the time bounds and the two lists of an existing one, mutating the lists that
 * getStepTimes and getUploadStepList hand out. Both parsers swallow exceptions, so a missing key
 * leaves the remaining fields at their earlier values. Parceling writes the scalar fields in a
 * fixed order, then each list as a count followed by its strings.
 */
package com.galvenix.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JkbPersonnel implements Parcelable {

	public static final Creator CREATOR = new JkbPersonnelCreator();

	/**
	 * Set to 0 by the default constructor; in this class only readFromParcel changes it
	 * afterwards.
	 */
	private Long personnelId;

	public String getThirdUploadDate() {
		return thirdUploadDate;
	}

	public void setThirdUploadDate(String thirdUploadDate) {
		// The third to fifth record setters store values as given, with no trim and no null check,
		// while the first and second record setters trim, except the step dates, which trim on
		// read.
		this.thirdUploadDate = thirdUploadDate;
	}

	public String getThirdStepDate() {
		return thirdStepDate;
	}

	public void setThirdStepDate(String thirdStepDate) {
		this.thirdStepDate = thirdStepDate;
	}

	public String getThirdUploadSteps() {
		return thirdUploadSteps;
	}

	public void setThirdUploadSteps(String thirdUploadSteps) {
		this.thirdUploadSteps = thirdUploadSteps;
	}

	public String getThirdCalorie() {
		return thirdCalorie;
	}

	public void setThirdCalorie(String thirdCalorie) {
		this.thirdCalorie = thirdCalorie;
	}

	public String getFourthUploadDate() {
		return fourthUploadDate;
	}

	public void setFourthUploadDate(String fourthUploadDate) {
		this.fourthUploadDate = fourthUploadDate;
	}

	public String getFourthStepDate() {
		return fourthStepDate;
	}

	public void setFourthStepDate(String fourthStepDate) {
		this.fourthStepDate = fourthStepDate;
	}

	public String getFourthUploadSteps() {
		return fourthUploadSteps;
	}

	public void setFourthUploadSteps(String fourthUploadSteps) {
		this.fourthUploadSteps = fourthUploadSteps;
	}

	public String getFourthCalorie() {
		return fourthCalorie;
	}

	public void setFourthCalorie(String fourthCalorie) {
		this.fourthCalorie = fourthCalorie;
	}

	public String getFifthUploadDate() {
		return fifthUploadDate;
	}

	public void setFifthUploadDate(String fifthUploadDate) {
		this.fifthUploadDate = fifthUploadDate;
	}

	public String getFifthStepDate() {
		return fifthStepDate;
	}

	public void setFifthStepDate(String fifthStepDate) {
		this.fifthStepDate = fifthStepDate;
	}

	public String getFifthUploadSteps() {
		return fifthUploadSteps;
	}

	public void setFifthUploadSteps(String fifthUploadSteps) {
		this.fifthUploadSteps = fifthUploadSteps;
	}

	public String getFifthCalorie() {
		return fifthCalorie;
	}

	public void setFifthCalorie(String fifthCalorie) {
		this.fifthCalorie = fifthCalorie;
	}

	public String getMaxTime() {
		return maxTime;
	}

	public void setMaxTime(String maxTime) {
		// Trims, so a null argument throws NullPointerException; the same holds for minTime,
		// dateLabel, the totals and the first and second record setters.
		this.maxTime = maxTime.trim();
	}

	public String getMinTime() {
		return minTime;
	}

	public void setMinTime(String minTime) {
		this.minTime = minTime.trim();
	}

	public String getDateLabel() {
		return dateLabel;
	}

	public void setDateLabel(String dateLabel) {
		this.dateLabel = dateLabel.trim();
	}

	public String getTotalStep() {
		return totalStep;
	}

	public void setTotalStep(String totalStep) {
		this.totalStep = totalStep.trim();
	}

	public String getTotalCalorie() {
		return totalCalorie;
	}

	public void setTotalCalorie(String totalCalorie) {
		this.totalCalorie = totalCalorie.trim();
	}

	public String getFirstUploadDate() {
		return firstUploadDate;
	}

	public void setFirstUploadDate(String firstUploadDate) {
		this.firstUploadDate = firstUploadDate.trim();
	}

	public String getFirstUploadSteps() {
		return firstUploadSteps;
	}

	public void setFirstUploadSteps(String firstUploadSteps) {
		this.firstUploadSteps = firstUploadSteps.trim();
	}

	public String getFirstCalorie() {
		return firstCalorie;
	}

	public void setFirstCalorie(String firstCalorie) {
		this.firstCalorie = firstCalorie.trim();
	}

	public String getSecondUploadDate() {
		return secondUploadDate;
	}

	public void setSecondUploadDate(String secondUploadDate) {
		this.secondUploadDate = secondUploadDate.trim();
	}

	public String getSecondUploadSteps() {
		return secondUploadSteps;
	}

	public void setSecondUploadSteps(String secondUploadSteps) {
		this.secondUploadSteps = secondUploadSteps.trim();
	}

	public String getSecondCalorie() {
		return secondCalorie;
	}

	public void setSecondCalorie(String secondCalorie) {
		this.secondCalorie = secondCalorie.trim();
	}

	public String getTotalDay() {
		return totalDay;
	}

	public void setTotalDay(String totalDay) {
		this.totalDay = totalDay.trim();
	}

	public void setTotalKilo(String totalKilo) {
		// totalKilo has a setter but no getter; its value leaves the object only through
		// writeToParcel.
		this.totalKilo = totalKilo.trim();
	}

	public String getWbDay() {
		return wbDay;
	}

	public void setWbDay(String wbDay) {
		this.wbDay = wbDay.trim();
	}

	public String getFirstStepDate() {
		// firstStepDate and secondStepDate are stored raw and trimmed on each read, so a null
		// stored value throws here rather than in the setter.
		return this.firstStepDate.trim();
	}

	public void setFirstStepDate(String firstStepDate) {
		this.firstStepDate = firstStepDate;
	}

	public String getSecondStepDate() {
		return this.secondStepDate.trim();
	}

	public void setSecondStepDate(String secondStepDate) {
		this.secondStepDate = secondStepDate;
	}

	private String maxTime;
	private String minTime;
	private String dateLabel;
	/**
	 * summary, stepGoal, sourceName, rankLabel, recordCount, startFlag, endFlag, the extra fields,
	 * flag and sortIndex have no accessors; they only hold constructor defaults and travel through
	 * the parcel.
	 */
	private String summary;
	private String totalStep;// 总步数
	private Long stepGoal;
	private String totalCalorie;// 总运动消耗
	private String sourceName;
	private String rankLabel;

	private String firstUploadDate;
	private String firstUploadSteps;

	private String firstCalorie;
	private String secondUploadDate;
	private int recordCount;
	private Long startFlag;
	private Long endFlag;
	private String secondUploadSteps;
	private String secondCalorie;
	private String totalDay;
	private String totalKilo;
	private String wbDay;
	private String extraA;
	private String extraB;
	private String extraC;
	private String extraD;
	private String extraE;
	private String firstStepDate;// 保存第一天的时间

	private String secondStepDate;// 保存第二天的时间
	private String thirdUploadDate;
	private String thirdStepDate;
	private String thirdUploadSteps;
	private String thirdCalorie;
	private String fourthUploadDate;
	private String fourthStepDate;
	private String fourthUploadSteps;
	private String fourthCalorie;
	private String fifthUploadDate;
	private String fifthStepDate;
	private String fifthUploadSteps;
	private String fifthCalorie;
	private String extraF;

	private int flag;

	private String extraG;

	private int sortIndex;
	/**
	 * stepTimes and uploadStepList are parallel: entry i of each comes from the same JSON element,
	 * so they must change together to stay aligned. writeToParcel casts each entry to String.
	 */
	private ArrayList stepTimes;
	private ArrayList uploadStepList;

	public ArrayList getStepTimes() {
		// Returns the live list, not a copy; fillFromJson clears and refills it through this
		// getter and setStepTimes empties it, so a caller holding it sees those changes.
		return stepTimes;
	}

	public void setStepTimes(ArrayList stepTimes) {
		// The old list is emptied before it is replaced, so a reference obtained earlier from
		// getStepTimes ends up empty rather than holding stale entries. A null argument throws
		// from the ArrayList copy constructor after that clear has already run.
		if (this.stepTimes != null) {
			this.stepTimes.clear();
		}
		// Copies the argument, so later changes to the caller's list do not reach this object.
		this.stepTimes = new ArrayList(stepTimes);

	}

	public ArrayList getUploadStepList() {
		return uploadStepList;
	}

	public void setUploadStepList(ArrayList uploadStepList) {
		if (this.uploadStepList != null) {
			this.uploadStepList.clear();
		}
		// Same clear-then-copy rule as setStepTimes.
		this.uploadStepList = new ArrayList(uploadStepList);
	}

	public JkbPersonnel() {
		this.personnelId = 0L;

		this.maxTime = "";

		this.minTime = "";

		this.dateLabel = "";

		this.summary = "";

		this.totalStep = "北京";

		this.stepGoal = 1000L;

		this.totalCalorie = "";

		this.sourceName = "";

		this.rankLabel = "";

		this.firstUploadDate = "";

		this.firstUploadSteps = "";

		this.firstCalorie = "";

		this.secondUploadDate = "";
		this.recordCount = 0;
		this.startFlag = 0L;
		this.endFlag = 0L;
		// Stays "1" unless a recentlyupdate row with my_rownum 2 is parsed.
		this.secondUploadSteps = "1";
		this.secondCalorie = "";
		this.totalDay = "";
		this.totalKilo = "";
		this.wbDay = "";
		this.extraA = "";
		this.extraB = "";
		this.extraC = "";
		this.extraD = "";
		this.extraE = "";
		this.firstStepDate = "";
		this.secondStepDate = "";

		this.thirdUploadDate = "";
		this.thirdStepDate = "";
		this.thirdUploadSteps = "";
		this.thirdCalorie = "";
		this.fourthUploadDate = "";
		this.fourthStepDate = "";
		this.fourthUploadSteps = "";
		this.fourthCalorie = "";
		this.fifthUploadDate = "";
		this.fifthStepDate = "";
		this.fifthUploadSteps = "";
		this.fifthCalorie = "";
		this.extraF = "";

		this.flag = 0;
		this.extraG = "";

		this.sortIndex = 0;

		// The lists start empty, not null, so fillFromJson and writeToParcel can use them on a
		// fresh instance.
		stepTimes = new ArrayList();
		uploadStepList = new ArrayList();

	}

	/**
	 * Sections are read in order maxtime, totalstepdate, mystepdate, recentlyupdate, mintime;
	 * getString throws when a key is missing, and the catch ends parsing there, so a missing
	 * totalstepdate leaves every later section at its constructor default. The returned object is
	 * never null.
	 */
	public static JkbPersonnel fromJson(JSONObject jsonObject) {
		JkbPersonnel user = new JkbPersonnel();
		try {
			String strMaxTime = jsonObject.getString("maxtime");
			user.setMaxTime(strMaxTime);

			String strTotalStepDate = jsonObject.getString("totalstepdate");
			// The array arrives as a string and is parsed with new JSONArray, so text that is not
			// a valid array throws and ends parsing.
			JSONArray totalStepDateObjs = new JSONArray(strTotalStepDate);
			// Each element overwrites the totals, so the last one wins: elements with totalstep
			// "100" then "250" leave totalStep "250". An empty array keeps the defaults, such as
			// totalStep "北京".
			for (int i = 0, size = totalStepDateObjs.length(); i < size; i++) {
				JSONObject jobj = totalStepDateObjs.getJSONObject(i);
				user.setTotalCalorie(jobj.getString("totalcalorie"));
				user.setTotalDay(jobj.getString("totalday"));
				user.setTotalKilo(jobj.getString("kilo"));
				user.setTotalStep(jobj.getString("totalstep"));
				user.setWbDay(jobj.getString("wbday"));
			}

			String strMyStepDate = jsonObject.getString("mystepdate");
			JSONArray myStepDateObjs = new JSONArray(strMyStepDate);

			int len = myStepDateObjs.length();
			ArrayList timeList = new ArrayList();
			ArrayList stepList = new ArrayList();
			// If an element lacks upload_steps, the exception skips both setters below, so this
			// loop never leaves the instance's lists with different lengths.
			for (int i = 0; i < len; i++) {
				JSONObject jobj = myStepDateObjs.getJSONObject(i);
				timeList.add(jobj.getString("steptime"));
				stepList.add(jobj.getString("upload_steps"));

			}

			// An empty array leaves the constructor's empty lists in place instead of replacing
			// them.
			if (timeList.size() > 0) {
				user.setStepTimes(timeList);
			}
			if (stepList.size() > 0) {
				user.setUploadStepList(stepList);
			}

			// my_rownum 1..5 对应最近五条记录
			String strRecentlyUpdate = jsonObject.getString("recentlyupdate");
			JSONArray recentlyUpdateObjs = new JSONArray(strRecentlyUpdate);
			for (int i = 0, size = recentlyUpdateObjs.length(); i < size; i++) {
				JSONObject jobj = recentlyUpdateObjs.getJSONObject(i);

				// getInt throws when my_rownum is missing or cannot be read as an int, ending the
				// parse. Values other than 1 to 5 are ignored, and a repeated number lets the
				// later element overwrite the earlier, so array order does not decide the slot.
				int rowNum = jobj.getInt("my_rownum");
				if (rowNum == 1) {
					user.setFirstStepDate(jobj.getString("stepdate"));
					user.setFirstUploadDate(jobj.getString("uploaddate"));
					user.setFirstCalorie(jobj.getString("calorie"));
					user.setFirstUploadSteps(jobj.getString("upload_steps"));

				} else if (rowNum == 2) {
					user.setSecondStepDate(jobj.getString("stepdate"));
					user.setSecondUploadDate(jobj.getString("uploaddate"));
					user.setSecondCalorie(jobj.getString("calorie"));
					user.setSecondUploadSteps(jobj.getString("upload_steps"));
				} else if (rowNum == 3) {
					user.setThirdStepDate(jobj.getString("stepdate"));
					user.setThirdUploadDate(jobj.getString("uploaddate"));
					user.setThirdCalorie(jobj.getString("calorie"));
					user.setThirdUploadSteps(jobj.getString("upload_steps"));
				} else if (rowNum == 4) {
					user.setFourthStepDate(jobj.getString("stepdate"));
					user.setFourthUploadDate(jobj.getString("uploaddate"));
					user.setFourthCalorie(jobj.getString("calorie"));
					user.setFourthUploadSteps(jobj.getString("upload_steps"));
				} else if (rowNum == 5) {
					user.setFifthStepDate(jobj.getString("stepdate"));
					user.setFifthUploadDate(jobj.getString("uploaddate"));
					user.setFifthCalorie(jobj.getString("calorie"));
					user.setFifthUploadSteps(jobj.getString("upload_steps"));
				}

			}

			// Read last, so any earlier failure leaves minTime as "".
			String strMinTime = jsonObject.getString("mintime");
			user.setMinTime(strMinTime);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * Updates an existing instance in place and leaves every other field alone. Exceptions are
	 * swallowed without logging, and the method returns nothing, so the caller cannot tell whether
	 * the refresh happened.
	 */
	public static void fillFromJson(JkbPersonnel user, JSONObject jsonObject) {
		try {
			String strMaxTime = jsonObject.getString("maxtime");
			user.setMaxTime(strMaxTime);
			// maxTime is set before mintime is read, so a missing mintime updates maxTime alone.
			String strMinTime = jsonObject.getString("mintime");
			user.setMinTime(strMinTime);
			String strWeekSepRate = jsonObject.getString("weekseprate");
			JSONArray weekSepRateObjs = new JSONArray(strWeekSepRate);

			int len = weekSepRateObjs.length();
			// The lists are cleared before the loop, so a bad element leaves both empty rather
			// than holding the previous data; they are refilled only after every element parses.
			user.getStepTimes().clear();
			user.getUploadStepList().clear();
			ArrayList timeList = new ArrayList();
			ArrayList stepList = new ArrayList();
			for (int i = 0; i < len; i++) {
				JSONObject jobj = weekSepRateObjs.getJSONObject(i);
				timeList.add(jobj.getString("steptime"));
				stepList.add(jobj.getString("upload_steps"));
			}
			// Adding into the existing lists instead of replacing them keeps references obtained
			// from the getters current.
			user.getStepTimes().addAll(timeList);
			user.getUploadStepList().addAll(stepList);
		} catch (Exception e) {
		}
	}

	/**
	 * Fills every field, both lists included, from the parcel through readFromParcel, so none of
	 * the default constructor's values apply.
	 */
	JkbPersonnel(Parcel parcel) {
		readFromParcel(parcel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Field order must match readFromParcel exactly. writeLong unboxes personnelId, stepGoal,
		// startFlag and endFlag, so each must be non-null; the constructor sets all four.
		out.writeLong(personnelId);
		out.writeString(maxTime);
		out.writeString(minTime);
		out.writeString(dateLabel);
		out.writeString(summary);
		out.writeString(totalStep);
		out.writeLong(stepGoal);
		out.writeString(totalCalorie);
		out.writeString(sourceName);
		out.writeString(rankLabel);
		out.writeString(firstUploadDate);
		out.writeString(firstUploadSteps);
		out.writeString(firstCalorie);
		out.writeString(secondUploadDate);
		out.writeInt(recordCount);
		out.writeLong(startFlag);
		out.writeLong(endFlag);
		out.writeString(secondUploadSteps);
		out.writeString(secondCalorie);
		out.writeString(totalDay);
		out.writeString(totalKilo);
		out.writeString(wbDay);
		out.writeString(extraA);
		out.writeString(extraB);
		out.writeString(extraC);
		out.writeString(extraD);
		out.writeString(extraE);
		out.writeString(firstStepDate);
		out.writeString(secondStepDate);
		out.writeString(thirdUploadDate);
		out.writeString(thirdStepDate);
		out.writeString(thirdUploadSteps);
		out.writeString(thirdCalorie);
		out.writeString(fourthUploadDate);
		out.writeString(fourthStepDate);
		out.writeString(fourthUploadSteps);
		out.writeString(fourthCalorie);
		out.writeString(fifthUploadDate);
		out.writeString(fifthStepDate);
		out.writeString(fifthUploadSteps);
		out.writeString(fifthCalorie);
		out.writeString(extraF);
		out.writeInt(this.flag);
		out.writeString(this.extraG);
		out.writeInt(sortIndex);
		// Each list goes out as a count, then its entries, so ["08:00","09:00"] is written as 2,
		// "08:00", "09:00"; null and empty both become 0. A non-String entry throws
		// ClassCastException at the cast.
		if (this.stepTimes != null && this.stepTimes.size() > 0) {
			int len = stepTimes.size();
			out.writeInt(len);
			for (int i = 0; i < len; i++) {
				out.writeString((String) stepTimes.get(i));
			}
		} else {
			out.writeInt(0);
		}

		if (this.uploadStepList != null && this.uploadStepList.size() > 0) {
			int len = uploadStepList.size();
			out.writeInt(len);
			for (int i = 0; i < len; i++) {
				out.writeString((String) uploadStepList.get(i));
			}
		} else {
			out.writeInt(0);
		}

	}

	public void readFromParcel(Parcel in) {
		// Assigns fields directly, skipping the setters' trimming and list copying.
		personnelId = in.readLong();
		maxTime = in.readString();
		minTime = in.readString();
		dateLabel = in.readString();
		summary = in.readString();
		totalStep = in.readString();
		stepGoal = in.readLong();
		totalCalorie = in.readString();
		sourceName = in.readString();
		rankLabel = in.readString();
		firstUploadDate = in.readString();
		firstUploadSteps = in.readString();
		firstCalorie = in.readString();
		secondUploadDate = in.readString();
		recordCount = in.readInt();
		startFlag = in.readLong();
		endFlag = in.readLong();
		secondUploadSteps = in.readString();
		secondCalorie = in.readString();
		totalDay = in.readString();
		totalKilo = in.readString();
		wbDay = in.readString();
		extraA = in.readString();
		extraB = in.readString();
		extraC = in.readString();
		extraD = in.readString();
		extraE = in.readString();
		firstStepDate = in.readString();
		secondStepDate = in.readString();
		thirdUploadDate = in.readString();
		thirdStepDate = in.readString();
		thirdUploadSteps = in.readString();
		thirdCalorie = in.readString();
		fourthUploadDate = in.readString();
		fourthStepDate = in.readString();
		fourthUploadSteps = in.readString();
		fourthCalorie = in.readString();
		fifthUploadDate = in.readString();
		fifthStepDate = in.readString();
		fifthUploadSteps = in.readString();
		fifthCalorie = in.readString();
		extraF = in.readString();
		this.flag = in.readInt();
		this.extraG = in.readString();
		this.sortIndex = in.readInt();

		// A count of 0 yields an empty list, never null. Counts read here must match those
		// written, or every later read is misaligned.
		int strSize = in.readInt();
		this.stepTimes = new ArrayList();
		if (strSize > 0) {
			for (int i = 0; i < strSize; i++) {
				this.stepTimes.add(in.readString());
			}
		}
		int pathSize = in.readInt();
		this.uploadStepList = new ArrayList();
		if (pathSize > 0) {
			for (int i = 0; i < pathSize; i++) {
				this.uploadStepList.add(in.readString());
			}
		}

	}
}
