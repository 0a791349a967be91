-- Stands in for the library's transactions server (database spl_all, table transactionsallID) that
-- the sketch queries: one made-up row per id, made on the fly from MariaDB's SEQUENCE engine.
CREATE DATABASE IF NOT EXISTS spl_all;
CREATE USER IF NOT EXISTS 'db_user'@'localhost' IDENTIFIED BY 'DB_PASSWORD';
GRANT ALL ON spl_all.* TO 'db_user'@'localhost';

-- One sequence table and no join, so count(*) stays fast and id ranges reach the sequence table.
-- k is the month (1 = 2008-01 ... 36 = 2010-12, from the sketch's C_START_ID; seq + 0e0 keeps INTERVAL
-- fast), 0 below the first 2008 id, where the 33 ids get 2005-04 ... 2007-12. a, b, c, d hash the id.
-- The title's first word (from a list ranked by weight) and the Dewey block (rank r is block
-- ((r + 80) mod 100 + 1)^3 mod 101 - 1, so 790 leads) are drawn from exponential weights over their
-- ranks, with a skew that varies by month, and for the first word also by the Dewey rank.
CREATE OR REPLACE VIEW spl_all.transactionsallID AS
SELECT id,
	CONCAT_WS(' ', ELT(1 + c DIV 1000000 % 100, 'The', 'A', 'An', 'Of', 'In', 'On', 'The', 'A', 'The'),
		ELT(1 + FLOOR(-LN((a + 0.5e0) / 4294967296) * (15 + 2 * COS(k + (b >> 29)))) % 39, 'Sea', 'Moon', 'City',
			'Blue', 'Paris', 'Time', 'Art', 'Home', 'Light', 'Dark', 'River', 'Fire', 'Wild', 'Garden', 'Earth',
			'Island', 'Night', 'Ocean', '1001', 'Jazz', 'King', '2012', 'Voice', 'Urban', '365', 'Young', '"Why"',
			'4th', 'Quiet', '50', 'Zen', '60s', 'Xmas', '7', '$100', '80s', '(Un)known', '99', '007'),
		ELT(1 + (d & 7), 'Stories', 'Days', 'Guide', 'Tales', 'Songs', 'Nights', 'Letters', 'Lessons'),
		CONCAT(ELT(1 + c DIV 50000000, 'of War on', 'of Hate', 'of Evil in', 'of Bad', 'of Love', 'of Like the',
			'of Good', 'of Peace'), ' ', SUBSTR('SMCBPTAHLDRFWGEINOJKVUYQZX', 1 + FLOOR(-LN(((d >> 8) + 0.5e0)
			/ 16777216) * 8) % 26, 1), ELT(1 + (d >> 3 & 7), 'ook', 'ight', 'ime', 'ea', 'ing', 'orld', 'and', 'ust')))
		AS title,
	IF(c % 1000 < 15, IFNULL(ELT(1 + c % 1000000, 'FIC', 'DVD 791.43', 'CD 782.42', 'FIC', 'FIC'), ''),
		CONCAT(LPAD((POW((FLOOR(-LN((b + 0.5e0) / 4294967296) * (34 + 6 * SIN(k))) + 80) % 100 + 1, 3) % 101 - 1) * 10
			+ a % 10, 3, '0'), '.', a DIV 10 % 100)) AS deweyClass,
	TIMESTAMP'2005-04-01 00:00:00' + INTERVAL LEAST(id - 19087718, k + 32) MONTH
		+ INTERVAL id * 2654435761 % 2419200 SECOND AS ckinDateTime
FROM (SELECT seq AS id, CRC32(seq) AS a, CRC32(seq * seq) AS b, CRC32C(seq) AS c, CRC32C(seq * seq) AS d,
		INTERVAL(seq + 0e0, 19087751, 19930167, 20711260, 21570317, 22352935, 23207326, 24087520, 25017734, 25959326,
			26850531, 27785020, 28531660, 29391189, 30356163, 31270531, 32274641, 33183558, 34123347, 35089551,
			36067250, 37003118, 37771543, 38742128, 39620823, 40498544, 41396714, 42220862, 43187916, 44082689,
			44958336, 45866535, 46751044, 47570001, 48307861, 49184631, 50006655) AS k
	FROM spl_all.seq_19087718_to_50846070) s;
