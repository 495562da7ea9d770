/*
 * An empty type, used as the element type of ExamSubmission's public answers list.
 */
package com.synovel.ceh.models;

public class Answers {
}
