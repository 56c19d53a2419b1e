package com.landevia.ppty.db.dao.model;

import model.RecordItem;

/**
 * One row of the history table.
 */
public class HistoryRecordRow extends RecordItem {
}
