#!/usr/bin/env bash
# Installs MariaDB when it is missing, starts it, creates the database and user that config.ini
# names, and loads src/main/sql/schema.sql afresh (every table is dropped and made again).
set -euo pipefail
cd "$(dirname "$0")"
sudo=""; [ "$(id -u)" = 0 ] || sudo=sudo
if ! command -v mariadbd >/dev/null && [ ! -x /usr/sbin/mariadbd ]; then
  $sudo apt-get update
  DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y mariadb-server
fi
if ! $sudo mariadb-admin ping >/dev/null 2>&1; then
  $sudo service mariadb start
fi
setting() { sed -n "s/^$1=//p" src/main/resources/config.ini | tr -d '\r'; }
url=$(setting dbUrl); db=${url##*/}; db=${db%%\?*}
user=$(setting dbUser); password=$(setting dbPassword)
$sudo mariadb -e "CREATE DATABASE IF NOT EXISTS \`$db\` CHARACTER SET utf8mb4;
  CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$password';
  GRANT ALL ON \`$db\`.* TO '$user'@'localhost';"
$sudo mariadb --default-character-set=utf8mb4 "$db" < src/main/sql/schema.sql
echo "database $db is ready"
