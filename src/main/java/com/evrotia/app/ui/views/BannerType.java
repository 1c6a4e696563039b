/*
 * Three kinds of content that a banner item can carry.
 */
package com.evrotia.app.ui.views;

enum BannerType
{
	Image, Chart, Recruitment
}
