/*
 * Keeps a six-entry high-score table and the saved level and round in two record stores, each held
 * as one record that is read whole and rewritten whole. Scores are sorted highest first on saving,
 * and highlightRank records where the entry in slot 5 ended up. The byte streams, record-store
 * handles and data buffer are static fields reused by every method.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class ScoreStore {

	static ByteArrayInputStream bIStream;

	static ByteArrayOutputStream bOStream;

	static DataInputStream dIStream;

	static DataOutputStream dOStream;

	static String names[] = { "A", "B", "C", "D", "E", "F" };

	static int scores[] = { 0, 0, 0, 0, 0, 0 };

	static RecordStore rs;

	static RecordStore rsLevel;

	static byte[] data;

	static int levelNumber = 1;
	
	static int round = 1;

	static int highlightRank;

	/**
	 * Descending exchange sort that swaps whole name-score pairs; equal scores are not swapped, so
	 * a new score tying an old one stays below it. highlightRank moves only when its slot is the j
	 * side of a swap: with 50, 40, 30, 20, 10 and 35 in slot 5, it ends at 2.
	 */
	static void sortScores(String[] scoreNames, int[] scores) {
		highlightRank = 5;
		for (int i = 0; i < scores.length - 1; i++) {
			for (int j = i + 1; j < scores.length; j++) {
				if (scores[i] < scores[j]) {
					int tmpScoreSorting = 0;
					String tmpNamesSorting = "";
					tmpScoreSorting = scores[i];
					scores[i] = scores[j];
					if (highlightRank == j) {
						highlightRank = i;
					}
					scores[j] = tmpScoreSorting;
					tmpNamesSorting = scoreNames[i];
					scoreNames[i] = scoreNames[j];
					scoreNames[j] = tmpNamesSorting;
				}
			}
		}
	}

	/**
	 * Each entry is written in sorted order as an int score then a UTF name; the arrays are sorted
	 * in place, so callers see the new order.
	 */
	static void saveScores(String[] scoreNames, int[] scores) {
		try {
			rs = RecordStore.openRecordStore("classicracer", true);
			bOStream = new ByteArrayOutputStream();
			dOStream = new DataOutputStream(bOStream);
			sortScores(scoreNames, scores);
			for (int i = 0; i < scoreNames.length; i++) {
				dOStream.writeInt(scores[i]);
				dOStream.writeUTF(scoreNames[i]);
			}
			data = bOStream.toByteArray();

			// Rewrites record 1 when any record exists, otherwise adds the first record.
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, data, 0, data.length);
			} else {
				rs.addRecord(data, 0, data.length);
			}
			rs.closeRecordStore();
			dOStream = null;
			bOStream = null;
		} catch (Exception ex) {
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	static void loadScores(String[] scoreNameArray, int[] scoreArray) {
		try {
			rs = RecordStore.openRecordStore("classicracer", true);

			if (rs.getNumRecords() > 0) {
				data = rs.getRecord(1);
				bIStream = new ByteArrayInputStream(data);
				dIStream = new DataInputStream(bIStream);

				// Reads as many pairs as the name array holds; with no record the arrays keep
				// their contents, and a read failure leaves the entries read so far already
				// replaced.
				for (int i = 0; i < scoreNameArray.length; i++) {
					scoreArray[i] = dIStream.readInt();
					scoreNameArray[i] = dIStream.readUTF();
				}
				dIStream = null;
				bIStream = null;
			}
			rs.closeRecordStore();
		} catch (Exception ex) {
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Stores levelNumber then round as two ints, the order loadLevel reads them back in.
	 */
	static void saveLevel() {
		try {
			rsLevel = RecordStore.openRecordStore("classicracerlevel", true);
			bOStream = new ByteArrayOutputStream();
			dOStream = new DataOutputStream(bOStream);
		
			dOStream.writeInt(levelNumber);
			dOStream.writeInt(round);
			data = bOStream.toByteArray();

			if (rsLevel.getNumRecords() > 0) {
				rsLevel.setRecord(1, data, 0, data.length);
			} else {
				rsLevel.addRecord(data, 0, data.length);
			}
			rsLevel.closeRecordStore();
			dOStream = null;
			bOStream = null;
		} catch (Exception ex) {
			try {
				rsLevel.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	static void loadLevel(
		) {
	
		try {
			rsLevel = RecordStore.openRecordStore("classicracerlevel", true);
			// With no record, or on any failure, both values keep what they held, 1 at start.
			if (rsLevel.getNumRecords() > 0) {
				data = rsLevel.getRecord(1);
				bIStream = new ByteArrayInputStream(data);
				dIStream = new DataInputStream(bIStream);
				levelNumber = dIStream.readInt();
				round = dIStream.readInt();
				dIStream = null;
				bIStream = null;
			}
			rsLevel.closeRecordStore();
		} catch (Exception ex) {
			try {
				rsLevel.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}
}
