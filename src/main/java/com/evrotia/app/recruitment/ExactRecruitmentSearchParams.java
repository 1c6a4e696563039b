/*
 * Serializable search key for one specific job: company and title are fixed at construction, while
 * the job id and liked flag start as null and false and are set together through setJobInfo.
 */
package com.evrotia.app.recruitment;

import java.io.Serializable;

public class ExactRecruitmentSearchParams implements Serializable {
	final String companyName;
	final String titleName;
	private String jobId;
	private boolean liked;

	public ExactRecruitmentSearchParams(String companyName, String titleName) {
		this.companyName = companyName;
		this.titleName = titleName;
	}

	public String getJobId() {
		return jobId;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setJobInfo(String jobId, boolean liked) {
		this.jobId = jobId;
		this.liked = liked;
	}
}
