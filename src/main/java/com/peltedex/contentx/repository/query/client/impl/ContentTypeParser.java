package com.peltedex.contentx.repository.query.client.impl;

/**
 * Parses a content-type returned from a http header into the actual content type and charset
 * Reference: http://www.apps.ietf.org/rfc/rfc2616.html
 */
class ContentTypeParser {
	public static final String _REV_ID_ = "$Revision: 307619 $";

	// http://www.apps.ietf.org/rfc/rfc2396.html
	private static final int CR = '\r';
	private static final int LF = '\n';
	private static final int HT = '\t';
	private static final int SP = ' ';
	private static final int EOF = -1;

	private String input;
	private int length;
	private int index;

	private String contentType;
	private String charset;

	/**
	 * Parses at once, and a null input throws NullPointerException. Example: "text/html;
	 * charset=UTF-8" gives the content type "text/html" and the charset "UTF-8".
	 */
	public ContentTypeParser(String input) {
		this.input = input;
		this.length = input.length();
		this.index = 0;
		parse();
	}

	public String getContentType() {
		return contentType;
	}

	public String getCharset() {
		return charset;
	}

	// CHARACTER PRIMITIVES

	private int getc() {
		// Returns an int so that EOF (-1) cannot be confused with any character.
		return (index < length) ? input.charAt(index++) : EOF;
	}

	/**
	 * Steps back only for real characters; reading at EOF consumed no position.
	 */
	private void ungetc(int c) {
		if (c != EOF)
			index--;
	}

	public boolean eof() {
		return index == length;
	}

	/** returns true for characters <= 127 */
	public static boolean isChar(int c) {
		return c >= 0 && c <= 127;
	}

	public static boolean isDigit(int c) {
		return c >= '0' && c <= '9';
	}

	/** returns true for characters < 32 or == 127 */
	public static boolean isCtl(int c) {
		return (c >= 0 && c <= 31) || (c == 127);
	}

	/** returns true for any of (,),<,>,@,,,;,: \, ", /, [, ], ?, =, {, }, SP, HT */
	public static boolean isSeparator(int c) {
		switch (c) {
			case '(':
			case ')':
			case '<':
			case '>':
			case '@':
			case ',':
			case ';':
			case ':':
			case '\\':
			case '"':
			case '/':
			case '[':
			case ']':
			case '?':
			case '=':
			case '{':
			case '}':
			case SP:
			case HT:
				return true;
			default:
				return false;
		}
	}

	// LEXICAL TOKENS

	/**
	 * Reads the given prefix; on mismatch the position is restored.
	 */
	public boolean isPrefix(String prefix) {
		// Leading whitespace stays consumed even on a mismatch; only the characters after it are
		// restored.
		lws();
		int length = prefix.length();
		int n = index;
		for (int i = 0; i < length; i++) {
			int c = getc();
			if (c != prefix.charAt(i)) {
				index = n;
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns a sequence of digits, or null if there is none.
	 */
	public String digits() {
		lws();

		StringBuilder buf = new StringBuilder();
		int c;
		while (true) {
			c = getc();
			if (!isDigit(c)) {
				break;
			}
			buf.append((char) c);
		}
		ungetc(c);
		return (buf.length() > 0) ? buf.toString() : null;
	}

	/**
	 * Returns an integer (plain or quoted), or -1 if none can be read.
	 */
	public int integer() {
		// Digits beyond int range fail parseInt and also give -1, the same as absent input.
		String s = digits();
		if (s == null) {
			s = quotedString();
		}
		if (s != null) {
			try {
				return Integer.parseInt(s);
			} catch (NumberFormatException e) {
				return -1;
			}
		}
		return -1;
	}

	public int deltaSeconds() {
		return integer();
	}

	/**
	 * Lexical whitespace.
	 */
	public void lws() {
		while (true) {
			int c = getc();
			switch (c) {
				case CR:
				case LF:
				case SP:
				case HT:
					continue;
				default:
					ungetc(c);
					return;
			}
		}
	}

	/**
	 * Reads a character of the given value.
	 */
	public boolean ch(int ch) {
		lws();
		int c = getc();
		if (c == ch)
			return true;
		ungetc(c);
		return false;
	}

	/**
	 * Reads a '=' character.
	 */
	public boolean eq() {
		return ch('=');
	}

	/**
	 * Returns an 'attribute' capture (wrapper around <code>token</code> for later expansion).
	 */
	public String attribute() {
		return token();
	}

	/**
	 * Returns a 'value' capture (<code>token</code> or <code>quotedString</code>).
	 */
	public String value() {
		String value = token();
		if (value == null) {
			value = quotedString();
		}
		return value;
	}

	/**
	 * Returns a 'token'.
	 */
	public String token() {
		lws();

		StringBuilder buf = new StringBuilder();
		while (true) {
			int c = getc();
			// Any non-ASCII, control or separator character ends the token and is left unread.
			if (c == EOF || !isChar(c) || isCtl(c) || isSeparator(c)) {
				ungetc(c);
				break;
			}
			buf.append((char) c);
		}
		return (buf.length() > 0) ? buf.toString() : null;
	}

	/**
	 * Returns a double quoted string; a backslash escapes the following character.
	 */
	public String quotedString() {
		// An unterminated quote reads to the end of input instead of failing, and a trailing
		// backslash is dropped.
		lws();
		int c = getc();
		if (c != '"') {
			ungetc(c);
			return null;
		}
		StringBuilder buf = new StringBuilder();
		while (true) {
			c = getc();
			switch (c) {
				case EOF:
				case '"':
					return buf.toString();
				case '\\':
					c = getc();
					if (c != EOF) {
						buf.append((char) c);
					}
					break;
				default:
					buf.append((char) c);
					break;
			}
		}
	}

	// MISC

	/**
	 * Skips until next valid part (until ',' or ';' is found).
	 */
	public void pskip() {
		// Each pass skips a quoted string first, so a ',' or ';' inside quotes does not end the
		// skip. The delimiter is left unread for the next ch(';').
		while (true) {
			quotedString();
			int c = getc();
			switch (c) {
				case EOF:
				case ',':
				case ';':
					ungetc(c);
					return;
			}
		}
	}

	// GRAMMAR

	/**
	 * Returns a 'parameter'
	 */
	protected String parameter() {
		String attr = attribute();
		// The attribute name is matched case-insensitively; the value may be a token or a quoted
		// string.
		if (attr != null && attr.equalsIgnoreCase("charset") && eq()) {
			String value = value();
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Returns a charset.
	 */
	protected String parseCharset() {
		String charset = null;
		// The first parameter named charset wins, and the others are skipped up to the next ';'. A
		// ',' also ends the skip, and then the loop stops because ch(';') fails.
		while (ch(';')) {
			charset = parameter();
			if (charset != null)
				break;
			pskip();
		}

		return charset;
	}

	protected void parse() {
		String type = token();
		// Empty input, or input that starts with a separator, leaves both contentType and charset
		// null.
		if (type == null) {
			return;
		}

		String subtype;
		if (ch('/')) {
			subtype = token();
		} else {
			// Without a slash the result keeps a trailing slash, so "text" becomes "text/".
			subtype = "";
		}

		contentType = type + "/" + subtype;
		charset = parseCharset();
	}

}
