/*
 * Serializable pair of an encoded query string and a display title, built when a career-transition
 * item is tapped.
 */
package com.evrotia.app.recruitment;

import java.io.Serializable;

public class FuzzyRecruitmentSearchParams implements Serializable {
	final String conditions;
	final String title;

	FuzzyRecruitmentSearchParams(String conditions, String title) {
		this.conditions = conditions;
		this.title = title;
	}
}
