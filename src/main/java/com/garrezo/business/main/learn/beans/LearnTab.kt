/*
 * Declares an empty interface that LearnStoryBriefBean implements.
 */
package com.garrezo.business.main.learn.beans

interface LearnTab {}
