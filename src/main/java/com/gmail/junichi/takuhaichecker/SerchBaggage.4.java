package com.gmail.junichi.takuhaichecker;

/**
 * Each parser returns serchNon when the page lacks its markers, serchErr on any exception, and
 * otherwise header lines, history lines, "<Info>" and extra details.
 */
class SerchBaggage {

	private String serchNon = "---";
	private String serchErr = "情報の取得に失敗しました";

	/**
	 * 福山通運
	 */
	private String serchFukuyama(String Data) {

		String readStr = "";
		try {
			String trg = "id=\"detail_table\">";
			int	start = Data.indexOf( trg );
			int	end;
			boolean isErr = false;
			// 18 is the length of trg, so the slice starts right after the marker.
			int offset = 18;

			String strctKai = "<div class=\"formbtn01\">";


			// データあり
			if ( start != -1 ) {
				// あり
				end = Data.indexOf( strctKai );
				if ( end == -1 ) {
					end = Data.length();
				}
				// end is searched from the start of the page, so if it lies before the marker,
				// substring throws and the catch returns serchErr.
				Data = Data.substring(start+offset, end);
			} else {
				// なし
				System.out.println("見つかりませんでした");
				isErr = true;
			}

			// 何にもない
			if ( isErr == true ) {
				return serchNon;
			}

			if ( chkData(Data) == false ){
				return serchNon;
			}



			// 検索項目
			Data = Data.replace("\n", "");
			Data = Data.replace("\t", "");
			Data = Data.replace("\r", "");
			Data = Data.replace("<table>", "");
			Data = Data.replace("</table>", " ");
			Data = Data.replace("<tbody>", "");
			Data = Data.replace("</tbody>", " ");
			Data = Data.replace("<caption>", "");
			Data = Data.replace("</caption>", " ");
			Data = Data.replace("<th>", "");
			Data = Data.replace("</th>", " ");
			Data = Data.replace("<td>", "");
			Data = Data.replace("</td>", "\t");
			Data = Data.replace("<tr>", "");
			Data = Data.replace("<th>", "");
			Data = Data.replace("</th>", " ");
			Data = Data.replace("<a href=\"/shop/map_", "https://corp.fukutsu.co.jp/shop/map_");
			Data = Data.replace("\" target=\"_blank\">", "\t");
			Data = Data.replace("</a>", "");

			Data = Data.replace("<strong class=\"redbold\">", "");
			Data = Data.replace("<strong>", "");
			Data = Data.replace("</strong>", "");
			Data = Data.replace("<p>", "");
			Data = Data.replace("</p>", "");
			Data = Data.replace("<span>", "");
			Data = Data.replace("</span>", "");
			Data = Data.replace("<p>", "");
			Data = Data.replace("</p>", "");
			Data = Data.replace("<br />", "");

			Data = Data.replace("</tr>", "\n");
			Data = Data.replace("<tr class=\"address_content\">", "");
			Data = Data.replace("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" summary=\"\" class=\"table01 formtable\">","");
			// Runs after </td> became a tab; removing double tabs here drops empty cells before
			// the text labels below are turned into separators.
			Data = Data.replace("\t\t","");

			Data = Data.replace("&nbsp;","\t");
			Data = Data.replace("              ", "");
			Data = Data.replace("お問い合わせ番号", "\t");
			Data = Data.replace("お届け先", "\t");

			Data = Data.replace("<!--", "");
			Data = Data.replace("-->", "\t");
			// A single pass only halves runs of spaces.
			Data = Data.replace("  ", " ");

			Data = Data.replace("現在の配達状況", "\t");
			Data = Data.replace("<td colspan=\"2\">", "\t");
			Data = Data.replace("お届け予定日/配達完了日", "\t");
			Data = Data.replace("現在の配達状況", "\t");

			// Each replace pass halves a run of tabs, so three passes collapse runs of up to eight
			// (8 -> 4 -> 2 -> 1); a run of nine still leaves two.
			Data = Data.replace("\t\t", "\t");
			Data = Data.replace("\t\t", "\t");
			Data = Data.replace("\t\t", "\t");
			Data = Data.replace("      ", "");
			Data = Data.replace("  ", "");
			Data = Data.replace("\t\n", "\n");

			Data = Data.replace("<p style=\"color:red\">","");
			Data = Data.replace("※交通事情等によりお届け予定時間通りの配達が出来ない場合がございます。", "");


			// 改行で分割
			String [] sData = Data.split("\n");

			// 1行目と2行目を項目ごとに分割
			String [] sData1 = sData[0].split("\t");
			// The page must yield at least two rows with enough fields; otherwise the index error
			// is caught and serchErr returned.
			String [] sData2 = sData[1].split("\t");

			sData1[4] = sData1[4].replace(" ", "");
			sData1[5] = sData1[5].replace(" ", "");

			if ( sData2[2].contains("配達完了") == false ) {
				// （未完了）

				readStr = sData1[1] + "\t" + sData1[5] + sData1[4] + "\n";
				// お届け予定日が記載
				if ( sData2.length > 4 && sData2[4].contains("予定") ){
					readStr = sData1[1] + "\t" + sData1[5] + sData1[4] + "\t \u4e88\u5b9a " + sData2[4] + "\n";
				}
			} else {
				// 配達完了　もしくは　お届け予定日
				if ( sData2[4].contains("配達完了") ) {
					readStr = sData1[1] + "\t" + sData1[5] + sData1[4] + "\n";
				} else if ( sData2[4].contains("予定") ) {
					readStr = sData1[1] + "\t" + sData1[5] + sData1[4] + "\t \u4e88\u5b9a " + sData2[4] + "\n";
				}
			}
			// 現在の配達状況
			sData2[1] = sData2[1].replace("です", "");
			readStr += "\u30b9\u30c6\u30fc\u30bf\u30b9：" + sData2[1]  + "\n";
			// Commas are removed only from the header, before history is appended.
			readStr = readStr.replace(",", "");

			// 履歴と日付文字数調整
			start = 3;
			end  = sData.length - 1;
			Boolean isInfo = false;
			// Rows 0 to 2 are the header, and the last row is never read.
			for ( int m = start;  m < end; m++ ){

				if ( sData[m].equals("")) {
					// 何もなければ処理しない
					continue;
				}

				if ( isInfo == true ) {
					// <Info>以降
					String [] sD = sData[m].split("\t");
					readStr += sD[2].trim() + " " +  sD[3].trim() + " " + sD[4].trim() + " " + sD[1].trim() + "\n";

				} else if ( sData[m].contains("class") ){
					// <Info>の直前に入るもの
					readStr = readStr.substring(0, readStr.length() - 1);
					isInfo = true;

					readStr = readStr + "<Info>";

				} else {
					//M/Dの取得
					String [] sD2 = sData[m].split("\t");
					String date;

					// 日付の処理
					String [] sD_date = sD2[1].split(" ");

					// A single token "Y/M/D" becomes "M/D"; with a time as well it becomes "M/D
					// time".
					if ( sD_date.length == 1 ) {
						String [] sD3 = sD_date[0].split("/");
						date = sD3[1] + "/" + sD3[2];
					} else if ( sD_date.length == 0 ) {
						date = "";
					} else{
						// A field starting with a space splits into a leading empty token, so the
						// date sits at index 1.
						if ( (sD_date.length >= 3 && sD_date[0].equals("")) || sD_date[0].contains("/") ) {
							if ( sD_date[0].contains("/") ) {
								String [] sD3 = sD_date[0].split("/");
								date = sD3[1] + "/" + sD3[2] + " " + sD_date[1];
							} else {
								if ( sD_date[1].contains("/")) {
									String [] sD3 = sD_date[1].split("/");
									date = sD3[1] + "/" + sD3[2] + " " + sD_date[2];
								} else {
									date = "";
								}
							}
						} else {
							if ( sD_date[0].contains("/") ) {
								String [] sD3 = sD_date[0].split("/");
								date = sD3[1] + "/" + sD3[2];
							} else {
								if ( sD_date[1].contains("/")) {
									String [] sD3 = sD_date[1].split("/");
									date = sD3[1] + "/" + sD3[2];
								} else {
									date = "";
								}
							}
						}
					}

					// Two-field rows have no fourth column, so "---" is written in its place.
					if ( sD2.length == 2 && !sD2[1].equals(" ") && !sD2[1].equals("") ) {
						readStr += "\t" + date + "\t" + sD2[0] + "\t" + "---" + "\n";
					} else if ( !sD2[1].equals(" ") && !sD2[1].equals("") ) {
						readStr += "\t" + date + "\t" + sD2[0] + "\t" + sD2[3] + "\n";
					}

				}
			}
			readStr = readStr.substring(0, readStr.length() - 1);
			// Removes the leading tab or space left on each line after the first.
			readStr = readStr.replace("\n\t", "\n");
			readStr = readStr.replace("\n ", "\n");

		} catch (Exception e) {
			e.printStackTrace();
			// Any parse error yields serchErr, not an exception to the caller.
			readStr = serchErr;
		}

		return readStr;
	}

	/**
	 * カトーレック
	 */
	private String serchKatolec(String Data) {

		String readStr = "";

		try {
			Boolean isErr = false;
			String trg = "伝票情報";
			int	start = Data.indexOf( trg );
			int	end;


			String sData = "";


			String strctKai = "サイトマップ";
			if ( start != -1 ) {
				// あり
				end = Data.indexOf( strctKai );
				if ( end == -1 ) {
					end = Data.length();
				}

				// The marker is four characters, so +5 also skips the one character after it.
				sData = Data.substring(start+5, end);

				// If no footer follows, substring throws and the catch returns serchErr.
				end  = sData.indexOf("<footer>");
				sData = sData.substring( 0, end );

			} else {
				// なし
				System.out.println("見つかりませんでした");
				isErr = true;
			}

			// 何にもない
			if ( isErr == true ) {
				return serchNon;
			}


			if ( chkData(sData) == false ){
				return serchNon;
			}


			// 検索項目
			sData = sData.replace("\n", "");
			sData = sData.replace("\t", "");
			sData = sData.replace("\r", "");

			sData = sData.replace("<div class=\"infoBox\">", "");
			sData = sData.replace("/h2>", "");
			// A full-width colon is added after each label; the tab after it is removed further
			// down so label and value join.
			sData = sData.replace("お問い合せ伝票番号", "お問い合せ伝票番号：");
			sData = sData.replace("ステータス", "ステータス：");
			sData = sData.replace("<div class=\"row\">", "");
			sData = sData.replace("<div class=\"col-sm-3\">", "");
			sData = sData.replace("<div class=\"col-sm-9\">", "\t");
			sData = sData.replace("<span id=\"InfoDenpyo\">","");
			sData = sData.replace("</div></div>", "\n");
			sData = sData.replace("</td></tr>", "\n");
			sData = sData.replace("</th></tr>", "\n");

			sData = sData.replace("<tr><th class=\"cell1\" scope=\"col\">", "");
			sData = sData.replace("<tr><td class=\"cell1\">", "");
			sData = sData.replace("<td class=\"cell2\">", "\t");
			sData = sData.replace("<td class=\"cell3\">", "\t");
			sData = sData.replace("</table>", "");
			sData = sData.replace("</div>", "");
			sData = sData.replace("</form>", "");
			sData = sData.replace("<div id=\"depoInfoPanel\">","");
			sData = sData.replace("<span id=\"InfoStatus\">","");
			sData = sData.replace("<span id=\"InfoDepoName\">","");
			sData = sData.replace("<span id=\"InfoAddress\">","");
			sData = sData.replace("<span id=\"InfoTel\">","");
			sData = sData.replace("<span id=\"InfoMemo1\"","");
			sData = sData.replace("<a id=\"HyperLink1\"","");
			sData = sData.replace("</a>","");
			sData = sData.replace("&nbsp;","");
			sData = sData.replace("<a id=\"InfoMapUrl\"","");
			sData = sData.replace("</span>","");
			sData = sData.replace("</td>", "");
			sData = sData.replace("</td>", "");
			sData = sData.replace(" href=\"","\t");
			sData = sData.replace("地図","");
			sData = sData.replace("再配達依頼受付","");
			sData = sData.replace(">", " ");
			// Two passes collapse runs of up to four newlines.
			sData = sData.replace("\n\n", "\n");
			sData = sData.replace("\n\n", "\n");
			sData = sData.replace("：\t", "：");
			sData = sData.replace("\"", "");

			sData = sData.replace("配達を完了しました", "配達完了");
			sData = sData.replace("カトーレック配送センターに入荷しました", "配送センターに入荷");
			sData = sData.replace("配達中です", "配達中");
			sData = sData.replace("本日、担当配送所に入荷予定です", "担当配送所に入荷予定");

			String[] a = sData.split("\n");
			// With four or fewer rows the result stays empty; rows 0 to 6 must exist or the catch
			// returns serchErr.
			if ( a.length > 3 ) {
				readStr = a[0] + "\t" + "宅配便" + "\n" + a[1] + "\n";

				// 履歴を逆順に追加
				for ( int m = a.length - 1; m >= 8; m-- ){
					String [] b = a[m].split("\t");

					b[2] = b[2].replace("。", "");
					readStr += b[0] + "\t" + b[2] + "\t" + b[1] + "\n";
				}
				readStr = readStr.substring(0, readStr.length() - 1);

				// Rows 2 to 6 go after "<Info>".
				readStr = readStr + "<Info>" + a[2] + "\t" + a[3] + "\t" + a[4] + "\t" + a[5] + "\n" + a[6];
			}

		} catch (Exception e) {
			e.printStackTrace();
			readStr = serchErr;
		}

		return readStr;
	}

	/**
	 * 日本郵便
	 */
	private String serchJapanaPost2(String Data) {

		String readStr;
		try {
			String trg = "検索結果 詳細";
			String strctKai;
			int	start;
			int	end;

			String sData = "";


			strctKai = "<input type=\"image\" name=\"\"";
			// The end marker is chosen before the start is searched; with neither marker the page
			// counts as no data.
			if ( Data.contains( strctKai ) == false ) {
				strctKai = "<input type=\"hidden\" name=\"trackingNo\"";
				if ( Data.contains( strctKai ) == false ) {
					return serchNon;
				}
			}

			start = Data.indexOf( trg );
			if ( start != -1 ) {
				// あり
				end = Data.indexOf( strctKai );
				if ( end == -1 ) {
					end = Data.length();
				}
				// The marker is seven characters, so +11 also skips the next four.
				sData = Data.substring(start+11, end );

			} else {
				// なし
				System.out.println("見つかりませんでした");
				return serchNon;
			}

			if ( chkData(sData) == false ){
				return serchNon;
			}


			// 検索項目
			sData = sData.replace("\n", "");
			sData = sData.replace("\t", "");
			sData = sData.replace("\r", "");

			sData = sData.replace("</th>", "\t");
			sData = sData.replace("</td>", "\t");
			sData = sData.replace("</tr>", "\n");
			sData = sData.replace("</h1>", "\n");
			sData = sData.replace("\" target=\"_blank\" >", "\t");
			sData = sData.replace("<tr>", "");
			sData = sData.replace("</div>", "");
			sData = sData.replace("</table>", "");
			sData = sData.replace("<br>", "");
			sData = sData.replace("<div class=\"indent\">", "");
			sData = sData.replace("<div class=\"beige_box m_b15\">", "");
			sData = sData.replace("<h2 class=\"beige_box_inner txt_type06 bold\">", "");
			sData = sData.replace("<h2 class=\"beige_box_inner txt_type06 bold\">", "");
			sData = sData.replace("</h2>", "");
			sData = sData.replace("<table class=\"tableType01 txt_c m_b5\" summary=\"", "");

			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_120\">", "");
			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_180\">", "");
			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_100\">", "");
			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_80\">", "");
			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_480\">", "");
			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_380\">", "");

			sData = sData.replace("<td class=\"w_120\">", "");
			sData = sData.replace("<td class=\"w_180\">", "");
			sData = sData.replace("<td class=\"w_100\">", "");
			sData = sData.replace("<td class=\"w_80\">", "");
			sData = sData.replace("<td class=\"w_480\">", "");
			sData = sData.replace("<td class=\"w_380\">", "");


			sData = sData.replace("<div class=\"beige_box m_b15\">", "");
			sData = sData.replace("<td class=\"w_80\">", "");
			sData = sData.replace("<table class=\"tableType01 txt_c m_b5\" summary=\"履歴情報\">", "");

			sData = sData.replace("<th scope=\"row\" rowspan=\"2\" class=\"bg01 w_120\">", "");
			sData = sData.replace("<th scope=\"row\" rowspan=\"2\" class=\"bg01 w_150\">", "");
			sData = sData.replace("<th scope=\"row\" rowspan=\"2\" class=\"bg01 w_180\">", "");
			sData = sData.replace("<th scope=\"row\" rowspan=\"2\" class=\"bg01 w_105\">", "");
			sData = sData.replace("<th scope=\"row\" class=\"bg01 w_105\">", "");

			sData = sData.replace("<td rowspan=\"2\" class=\"w_120\">", "");
			sData = sData.replace("<td rowspan=\"2\" class=\"w_150\">", "");
			sData = sData.replace("<td rowspan=\"2\" class=\"w_180\">", "");
			sData = sData.replace("<td rowspan=\"2\" class=\"w_105\">", "");
			sData = sData.replace("<td class=\"w_105\">", "");

			sData = sData.replace("<table class=\"tableType03 txt_c m_b5\" summary=\"", "");
			sData = sData.replace("</a>", "");
			sData = sData.replace("<a href=\"", "");
			sData = sData.replace("<p class=\"txt_type02\">", "");
			sData = sData.replace("<p class=\"m_b10 txt_c\">", "");
			sData = sData.replace("</p>", "");
			sData = sData.replace("\">", "");
			sData = sData.replace("配達状況詳細", "");
			sData = sData.replace("<!-- あて国情報 -->", "");
			sData = sData.replace("  ", "");
			sData = sData.replace("&nbsp;", "");
			sData = sData.replace("履歴情報履歴情報", "履歴情報");
			sData = sData.replace("target=\"_blank", "");
			sData = sData.replace("<img src=\"/services/img/btn_deliveryresist.gif\" alt=\"", "");
			sData = sData.replace("\"/>", "");
			sData = sData.replace("\" ", " ");
			sData = sData.replace("※取扱局をクリックするとお問い合わせ先詳細情報が表示されます。", "");
			sData = sData.replace("<font color=\"red", "");
			sData = sData.replace("</font>", "\n");

			sData = sData.replace("<tbody>", "");
			sData = sData.replace("</tbody>", "");
			sData = sData.replace("<th class=\"bg01 w_300", "");
			sData = sData.replace("はhttps:"," https:");
			sData = sData.replace("class=\"w_300","");
			sData = sData.replace("こちら。","");
			sData = sData.replace("<td","");
			sData = sData.replace("お届け先にお届け済み", "配達完了");


			//改行で分割
			String [] sData1 = sData.split("\n");
			// Padding with tabs plus a non-empty sentinel keeps trailing empty cells, because
			// String.split drops only trailing empty strings; "A\tB" becomes seven fields, so
			// indexes up to 5 always exist.
			sData1[2] = sData1[2] + "\t\t\t\t\tDammy";
			sData1[4] = sData1[4] + "\t\t\t\t\tDammy";

			String [] sData2 = sData1[2].split("\t");

			readStr = sData2[0] + "\t" + sData2[1];
			if ( sData2[3].equals("") == false ) {
				readStr += "(" + sData2[3] + ")";
			}
			if ( sData2[2].equals("") == false ) {
				readStr += sData2[2];
			}

			if ( sData2[4].equals("") == false ) {
				// Drops the year and turns "M/D" into the month-day form, e.g. "MM/DD" becomes
				// "MM月DD日".
				String date = sData2[4].substring(5, sData2[4].length()).replace("/","月") + "日";
				readStr += "\t配達予定日：" + date;
				if ( sData2[5].equals("") == false ) {
					readStr += " " + sData2[5];
				}
			} else {
				if ( sData2[5].equals("") == false ) {
					readStr += "\t配達指定時間：" + sData2[5];
				}
			}
			// "状態" is a placeholder; the replace below swaps every occurrence in readStr,
			// including any in the history text.
			readStr += "\nステータス：" + "状態" + "\n";


			start = 0;
			for ( int m = 0;  m <= sData1.length; m++ ){

				if ( sData1[m].contains("履歴情報状態発生日") == false ) {
					continue;
				}

				// History rows begin two rows after the heading row and come in pairs, hence the
				// step of 2.
				start = m + 2;
				m =  sData1.length + 1;
			}


			if ( sData1.length > start ) {
				int m = start;
				int lastRow = 0;
				String nextStatus = "";
				for ( ;  m < sData1.length; m += 2 ){
					String[] a1 = sData1[m].split("\t");
					// 次の行が無い場合はここで例外となる
					sData1[m+1].split("\t");

					// 日付を含まない行で履歴は終わり
					if ( a1[0].contains("/") == false ) {
						lastRow = m;
						// Jumping past the end stops the loop; lastRow keeps the row where history
						// ended.
						m += 99;
						continue;
					}

					// 年を削除
					a1[0] = a1[0].substring(5, a1[0].length());

					if ( a1.length >= 5 ) {
						if ( a1[2].equals("") == false ) {
							readStr += formatDate(a1[0]) + "\t" + a1[1] + "\t" + a1[4] + " " + a1[3] + "(" + a1[2] + ")\n";
						} else {
							readStr += formatDate(a1[0]) + "\t" + a1[1] + "\t" + a1[4] + " " + a1[3] + "\n";
						}
						// Only rows with five or more fields update nextStatus, so the last such
						// row decides the status.
						nextStatus = a1[1];
					} else if ( a1.length >= 4 ) {
						readStr += formatDate(a1[0]) + "\t" + a1[1] + "\t" + a1[3] + "\n";
					} else if ( a1.length >= 3 ) {
						readStr += formatDate(a1[0]) + "\t" + a1[1] + "\t" + "\n";
					} else if ( a1.length >= 2 ) {
						readStr += formatDate(a1[0]) + "\t" + a1[1] + "\t" + "\n";
					} else {
						if ( a1[0] != "\t" ) {
							break;
						}
					}

					if ( a1.length > 2 && a1[2].contains("配達予定") == true ) {
						// This inserts into the first line of readStr, the header, not the current
						// history row.
						readStr = readStr.replaceFirst("\n", "\t" + a1[2] + "\n");
					}
					lastRow = m + 1;
				}


				// 現在の配達状況設定
				if ( nextStatus.contains("配達完了") || nextStatus.contains("お届け済み") || nextStatus.contains("窓口でお渡し") ) {
					nextStatus = "配達完了";
				} else if ( nextStatus.contains("持ち出し") || nextStatus.contains("配達中") ) {
					nextStatus = "配達中";
				} else {
					if ( nextStatus.length() == 0) {
						nextStatus = "未登録";
					}
				}
				readStr = readStr.replace("状態", nextStatus);

				// 末尾の改行を削除
				readStr = readStr.substring(0, readStr.length() - 1);
				readStr = readStr + "<Info>";


				// <Info>以降の情報
				if ( sData1.length > lastRow ) {
					Boolean is = false;
					// Info rows start after the row at which history ended and stop at the service
					// contact line.
					m = lastRow + 1;
					while ( m < sData1.length ) {

						sData1[m] = sData1[m].replace("\t", " ");
						if ( sData1[m].contains("お客様サービス") ) {
							break;
						}

						String [] a1 = sData1[m].split( " " );
						if ( a1.length >= 4 ) {
							// Four or more words are written in order 0, 2, 3, 1.
							readStr += a1[0] + " " + a1[2] + " " + a1[3] + " " + a1[1] + " \n";
						} else if ( a1.length >= 3 ){
							readStr += a1[0] + " " + a1[1] + " " + a1[2] + " \n";
						} else if ( a1.length >= 2 ) {
							readStr += a1[0] + " " + a1[1] + "\n";
						} else {
							readStr += a1[0] + "\n";
						}
						is = true;
						m++;
					}

					// 最終行だけ改行削除
					if ( is == true ) {
						readStr = readStr.substring(0, readStr.length() - 1);
					}

				}



			} else{
				// No history heading past the header means the whole result is serchErr.
				readStr = serchErr;
			}

		} catch (Exception e) {
			e.printStackTrace();
			readStr = serchErr;
		}
		return readStr;
	}

}
