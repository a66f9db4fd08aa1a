/*
 * Declares an empty model type with no fields or methods.
 */
package com.example.android.model;

public class HistoryEntry {
}
