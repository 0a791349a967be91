// Stands in for de.bezier.data.sql.MySQL of the Processing SQL library (not served by Maven Central):
// only the members the sketch calls, handed on to the MariaDB JDBC driver.
package de.bezier.data.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import processing.core.PApplet;

/** A connection to jdbc:mariadb://host/database with one reused statement and its current result. */
public class MySQL {
	String url, user, password;
	Connection connection;
	Statement statement;
	ResultSet result;

	/** Keeps the settings; nothing is opened until connect(). The parent is not used. */
	public MySQL(PApplet parent, String host, String database, String user, String password) {
		url = "jdbc:mariadb://" + host + "/" + database;
		this.user = user;
		this.password = password;
	}

	/** Opens the connection unless it is open already; false, with an error line, if it fails. */
	public boolean connect() {
		if (connection != null)
			return true;
		try {
			connection = DriverManager.getConnection(url, user, password);
			statement = connection.createStatement();
			return true;
		} catch (SQLException e) {
			System.err.println("MySQL.connect(): " + e.getMessage());
			connection = null;
			return false;
		}
	}

	/** Runs a query; the statement is reused, so the previous result set is closed. */
	public void query(String sql) {
		try {
			result = statement.executeQuery(sql);
		} catch (SQLException e) {
			System.err.println("MySQL.query(): " + e.getMessage());
		}
	}

	/** Moves to the next row of the last query; false past the last row. */
	public boolean next() {
		try {
			return result.next();
		} catch (SQLException e) {
			System.err.println("MySQL.next(): " + e.getMessage());
			return false;
		}
	}

	/** The value of a column (from 1) of the current row; 0, with an error line, if there is none. */
	public int getInt(int column) {
		try {
			return result.getInt(column);
		} catch (SQLException e) {
			System.err.println("MySQL.getInt(): " + e.getMessage());
			return 0;
		}
	}

	/** The value of a column (from 1) of the current row; null, with an error line, if there is none. */
	public String getString(int column) {
		try {
			return result.getString(column);
		} catch (SQLException e) {
			System.err.println("MySQL.getString(): " + e.getMessage());
			return null;
		}
	}
}
