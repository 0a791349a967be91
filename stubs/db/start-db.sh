#!/bin/sh
# Stands in for the library's transactions server: starts MariaDB unless it already answers (SysV
# service, or mysqld_safe where there is none), then loads the sample database as root over the
# socket. Safe to run again.
set -e
if ! mysqladmin ping >/dev/null 2>&1; then
	service mariadb start </dev/null >/dev/null 2>&1 || {
		install -d -o mysql /run/mysqld
		mysqld_safe </dev/null >/dev/null 2>&1 &
	}
	n=0
	until mysqladmin ping >/dev/null 2>&1; do
		n=$((n + 1))
		[ "$n" -le 60 ] || { echo "start-db.sh: MariaDB does not answer" >&2; exit 1; }
		sleep 1
	done
fi
mysql < "$(dirname "$0")/transactions.sql"
echo "MariaDB is up with the sample database spl_all"
