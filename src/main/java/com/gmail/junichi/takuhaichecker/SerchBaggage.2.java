package com.gmail.junichi.takuhaichecker;

/**
 * Turns a tracking page's HTML into tab- and newline-separated text. History comes first and the
 * info part follows "<Info>". Returns serchNon when the expected markers or data are absent.
 */
class SerchBaggage {
	private String serchNon = "---";
	private String serchErr = "情報の取得に失敗しました";

	// 日本郵便のデータ内容を取得
	private String serchJapanaPost(String htmlData){
		String serchResult = serchErr;

		try {
			String serchData = htmlData;

			String chkStr = "<form name=\"srv_searchActionForm\" method=\"POST\" action=\"/m/services/srv/search/\">";
			int chkIdx = serchData.indexOf(chkStr);
			boolean errFlg = false;

			if(chkIdx != -1){
				int cutIdx = chkIdx + chkStr.length();
				chkStr = "<input type=\"submit\" value=\"配達完了ﾒｰﾙ通知ｻｰﾋﾞｽのお申し込み\"/>";
				chkIdx = serchData.indexOf(chkStr);
				// When the end marker is absent, the rest of the page is kept.
				chkIdx = (chkIdx != -1) ? chkIdx : serchData.length();
				serchData = serchData.substring(cutIdx, chkIdx);

				chkStr = "<input type=\"hidden\" name=\"strJsp\" value=\"searchDetail.jsp\">";
				chkIdx = serchData.indexOf(chkStr);
				if(chkIdx != -1){
					// タグの後ろの数文字も含めて読み飛ばす
					cutIdx = chkIdx + 66;
					chkStr = "<form method=\"post\" action=\"https://trackings.post.japanpost.jp/m/services/srv/deliveryCompletionMailMobile/\">";
					chkIdx = serchData.indexOf(chkStr);
					chkIdx = (chkIdx != -1) ? chkIdx : serchData.length();
					serchData = serchData.substring(cutIdx, chkIdx);
				}else{
					System.out.println("見つかりませんでした");
					errFlg = true;
				}
			}else{
				System.out.println("見つかりませんでした");
				serchData = "";
				errFlg = true;
			}

			if(errFlg == true){
				return serchNon;
			}else{
				if(!chkData(serchData)){
					return serchNon;
				}
			}

			// Existing line breaks are removed first, so the only newlines left come from the tags
			// replaced below. Each newline starts one record and each tab starts one field.
			serchData = serchData.replace("\n", "").replace("\t", "").replace("\r", "")
					.replace("<input type=\"hidden\" name=\"trackingInfoViewDto.viewTrackingNo\" value=", "\t")
					.replace("<input type=\"hidden\" name=\"trackingInfoViewDto.productTypeName\" value=", "\t")
					.replace("<input type=\"hidden\" name=\"trackingInfoViewDto.displayForPostalClassFactorName\" value=", "\t")
					.replace("<input type=\"hidden\" name=\"trackingInfoViewDto.trackingInfoDto.pslclsfctidentycod\" value=", "\t")
					.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.emailButtonViewFlag\" value=", "\t")
					.replace("false", "なし").replace("true", "あり");

			// 連絡先の入力タグを改行に置換
			for(int i=0;i<2;i++){
				serchData = serchData.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.contactList[" + i
								+ "].arrivalAndDepatureType\" value=", "\n")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.contactList[" + i + "].shopName\" value=", "\n")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.contactList[" + i +"].mapionLinkMobile\" value=", "\n")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.contactList[" + i +"].telNo\" value=", "\n");
			}

			// 履歴の入力タグを区切り文字に置換
			for(int i=0;i<50;i++){
				serchData = serchData.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i + "].trackingInfoHistoryDto.dispHistoryMobile\" value=", "\n")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].trackingInfoHistoryDto.disphdldtm\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].trackingInfoHistoryDto.disphdldtmMobile\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].trackingInfoHistoryDto.dispShopName\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].trackingInfoHistoryDto.dispCityName\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].detailText\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].trackingInfoHistoryDto.dispHistory\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i +"].trackingInfoHistoryDto.dispCityName\" value=", "\t")
						.replace("<input type=\"hidden\" name=\"trackingInfoViewHistoryDto.trackingInfoHistoryEditList[" + i + "].trackingInfoHistoryDto.dispPostNumber\" value=", "\t");
			}

			serchData = serchData.replace("        ", "").replace("  ", "").replace("\"", "").replace("</form>", "").replace(">", "").replace("お届け先にお届け済み", "配達完了");
			// History tags are only rewritten for indices 0 to 49, so cutting at the first
			// remaining "<input" drops any rows beyond that.
			serchData = serchData.split("<input")[0];

			String[] serchBaggage = serchData.split("\n");
			serchResult = serchNon;

			if(serchBaggage.length > 1){
				String[] serchBaggage1 = serchBaggage[0].split("\t");
				serchResult = serchBaggage1[1] + "\t" + serchBaggage1[3] + "\n" + "ステータス：状態\n";
				String deliveryInfo = "";
				String sStatus = "";
				int startIdx = 1;

				// Lines before startIdx are one header line plus 4 lines per contact block (type,
				// shop, map link, phone). So 0, 1 or 2 blocks give 1, 5 or 9. A domestic item with
				// 9 lines or fewer, or an international item with more, skips one block. An
				// international item with 9 lines or fewer skips none. Any other item with more
				// than 9 lines skips two.
				if(serchBaggage.length > 2 && (serchBaggage.length > 3 || !serchBaggage[0].contains("\t"))){
					if(serchBaggage.length <= 9 || serchBaggage[0].contains("国際")){
						if(!(serchBaggage.length <= 9 && serchBaggage[0].contains("国際"))){
							startIdx = 5;
						}
					}else{
						startIdx = 9;
					}
				}

				for(int i=startIdx;i<serchBaggage.length;i++){
					serchBaggage1 = serchBaggage[i].split("\t");
					// The date field "M月D日..." becomes "M/D..." before formatDate is applied.
					serchBaggage1[2] = serchBaggage1[2].replace("月", "/");
					serchBaggage1[2] = serchBaggage1[2].replace("日", "");
					serchBaggage1[2] = formatDate(serchBaggage1[2]);

					// A row's field 4 or 5 holding 配達予定 marks it as carrying the delivery
					// estimate. The last such row wins.
					if(serchBaggage1[4].contains("配達予定")){
						serchResult += serchBaggage1[2] + "\t" + serchBaggage1[0] + "\t" + serchBaggage1[3] + "\n";
						deliveryInfo = serchBaggage1[4];
					}else if(serchBaggage1[5].contains("配達予定")){
						serchResult += serchBaggage1[2] + "\t" + serchBaggage1[0] + "\t" + serchBaggage1[4] + " " + serchBaggage1[3] + "\n";
						deliveryInfo = serchBaggage1[5];
					}else{
						serchResult += serchBaggage1[2] + "\t" + serchBaggage1[0] + "\t" + serchBaggage1[4] + " " + serchBaggage1[3] + "\n";
					}

					sStatus = serchBaggage1[0];
				}

				// Drops the trailing newline left by the last appended row.
				serchResult = serchResult.substring(0, serchResult.length()-1);
				if(!deliveryInfo.equals("")){
					serchData = "";
					String[] serchBaggage2 = serchResult.split("\n");

					for(int i=0;i<serchBaggage2.length;i++){
						// The delivery estimate is appended to the first line only.
						if(i == 0){
							serchData += serchBaggage2[i] + "\t " + deliveryInfo + "\n";
						}else{
							serchData += serchBaggage2[i] + "\n";
						}
					}

					serchResult = serchData;
					serchResult = serchResult.substring(0, serchResult.length()-1);
				}

				serchResult += "<Info>";
				// 荷物の情報を格納
				if(serchBaggage.length > 2){
					if(serchBaggage.length >= 4){
						serchResult += serchBaggage[1]+ " " + serchBaggage[2] + " " + serchBaggage[4] + " " + serchBaggage[3];
					}else{
						serchResult += "情報なし";
					}
				}else{
					serchResult += "情報なし";
				}

				if(serchBaggage.length > 9 && !serchBaggage[1].equals("配達")){
					serchResult += "\n" + serchBaggage[5] + " " + serchBaggage[6] + " " + serchBaggage[8] + " " + serchBaggage[7];
				}

				// Fills the 状態 placeholder from the last history row's status field. No history
				// rows gives 未登録.
				if(sStatus.contains("配達完了") || sStatus.contains("お届け済み") || sStatus.contains("窓口でお渡し")){
					serchResult = serchResult.replace("状態", "配達完了");
				}else if(sStatus.length() == 0){
					serchResult = serchResult.replace("状態", "未登録");
				}else{
					serchResult = serchResult.replace("状態", sStatus);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			serchResult = serchErr;
		}

		return serchResult;
	}

	// 佐川急便のデータ内容を取得
	private String serchSagawa(String htmlData){
		String serchResult = serchErr;

		try {
			String serchData = htmlData;
			String serchData2 = serchData;

			String chkStr = "<section id=\"c01\" class=\"section\">";
			int chkIdx = serchData.indexOf(chkStr);
			boolean errFlg = false;

			if(chkIdx != -1){
				// タグの後ろの数文字も含めて読み飛ばす
				int cutIdx = chkIdx + 39;
				chkStr = "<ul class=\"list_basic03\"";
				chkIdx = htmlData.indexOf(chkStr);
				chkIdx = (chkIdx != -1) ? chkIdx : htmlData.length();
				serchData = htmlData.substring(cutIdx, chkIdx);

				chkStr = "<!-- /table_module01 -->";
				chkIdx = htmlData.indexOf(chkStr);
				// If neither end marker is found, the index is -1 and substring throws, so the
				// method returns serchErr.
				chkIdx = (chkIdx != -1) ? chkIdx : htmlData.indexOf("<section id=\"c02\" class=\"section\">");
				serchData2 = htmlData.substring(cutIdx, chkIdx);

				chkStr = "<table class=\"table_basic table_okurijo_detail2\">";
				chkIdx = serchData.indexOf(chkStr);
				if(chkIdx != -1){
					// The offset counts from the start of the table tag: the tag is 49 characters,
					// so 51 also skips 2 characters after it.
					cutIdx = chkIdx + 51;
					chkStr = "<section id=\"c02\" class=\"section\">";
					chkIdx = serchData.indexOf(chkStr);
					chkIdx = (chkIdx != -1) ? chkIdx : serchData.length();
					serchData = serchData.substring(cutIdx, chkIdx);
				}else{
					System.out.println("見つかりませんでした");
					errFlg = true;
				}
			}else{
				System.out.println("見つかりませんでした");
				serchData = "";
				errFlg = true;
			}

			if(errFlg == true){
				return serchNon;
			}else{
				if(!chkData(serchData)){
					return serchNon;
				}
			}

			serchData = serchData.replace("\n", "").replace("\t", "").replace("\r", "").replace("<table>", "").replace("</table>", " ").replace("<tbody>", "").replace("</tbody>", " ").replace("<caption>", "").replace("</caption>", " ")
					.replace("<th>", "").replace("</th>", " ").replace("<td>", "").replace("</td>", " ").replace("<tr>", "").replace("<th>", "")
					.replace("↓", "").replace("⇒", "").replace("</tr>", "\n").replace("<span class=\"eigyousyo\">", "").replace("<div>", "").replace("</span>", "")
					.replace("<div class=\"btn_close\">", "").replace("<span class=\"txt_center\">", "").replace("<img src=\"../img/pc/ico_arrow_r02_large_up.png\" alt=\"\">", "")
					.replace("<th class=\"cell-w\">", " ").replace("</div>", "").replace("</dd>", "").replace("</dl>", "").replace("</section>", "").replace("</form>", "").replace("<table class=\"table_basic table_okurijo_detail2\">", "")
					.replace("<div style=\"text-align: center;\">", "").replace(" ", "\t").replace("</tr>", "\n").replace("<span\tclass=\"eigyousyo\">", "").replace("</span>", "")
					.replace("<table\tclass=\"table_basic\ttable_okurijo_detail2\">", "").replace("\t\t", "").replace("&nbsp;", "\t");

			serchData2 = serchData2.replace("\r", "").replace("<td class=\"nowrap\"  colspan=\"2\" >", "\n").replace("</td>", "\t").replace("<th class=\"ttl02\">", "").replace("</th>", "")
					.replace("<tr>", "").replace("</tr>", "").replace("<td class=\"nowrap\">", "").replace("<div style=\"text-align: center;\">", "").replace("</div>", "")
					.replace("</tbody>", "").replace("</table>", "").replace("<th class=\"number ttl01 smt120\" >", "").replace("<th class=\"ttl01\" colspan=\"2\">", "")
					.replace("<th class=\"nowrap\" rowspan=\"3\" class=\"ttl03\" >", "").replace("<a name=\"detaillink\" href=\"#detail-1\">", "")
					.replace("</a>", "\t").replace("<strong>", "").replace("</strong>", "\t").replace("</td>", "").replace("<td class=\"bls smt230\">", "\t")
					.replace("<th class=\"ttl02\"  colspan=\"2\" >", "").replace("<span id=\"_id25:otodokeYoteiLabel\">", "\n").replace("</span>", "\t").replace("\t</table>", "")
					.replace("<div class=\"state2\">", "\t").replace("<dt>", "").replace("</dt>", "").replace("<div class=\"table_okurijo_index\">", "")
					.replace("<table class=\"table_basic ttl01\">", "").replace("<th class=\"detail\" >", "").replace("<th class=\"number\" >", "").replace("<th>", "")
					.replace("<dl class=\"toggle\">", "").replace("<dt id=\"list1\">", "").replace("<div class=\"table_okurijo_index\">", "").replace("<table class=\"table_basic ttl02\">", "")
					.replace("<th class=\"detail\">", "").replace("<span class=\"detail_open\">", "").replace("<th class=\"number nowrap\">", "").replace("<span class=\"state\">", "")
					.replace("<td colspan=\"3\">", "").replace("<dl class=\"okurijo_info\">", "").replace("<span id=\"haitaSiteiLabel\">", "").replace("<dd>", "").replace("</dd>", "").replace("</dl>", "")
					.replace("<dd id=\"detail1\">", "").replace("<table class=\"table_basic table_okurijo_detail2\">", "").replace("<th class=\"cell-w\">", "");
			// Only the text before the first "<tbody>" is kept for the date lookup.
			serchData2 = serchData2.split("<tbody>")[0];

			String[] serchBaggage = serchData2.split("\n");
			String deliveryInfo = "";

			if(serchBaggage.length >= 2 && serchBaggage[0].indexOf("完了日") == 0){
				String[] serchBaggage1 = serchBaggage[1].split("\t");

				if(serchBaggage1.length >= 2){
					if(!serchBaggage1[0].equals("―")){
						deliveryInfo = " 予定 " + serchBaggage1[0];
					}

					if(!serchBaggage1[1].equals("―")){
						deliveryInfo += (!deliveryInfo.equals("")) ? "\t" : "";
						deliveryInfo += " 希望 " + serchBaggage1[1];
					}
				}
			}

			String[] serchBaggage2 = serchData.split("\n");

			if(serchBaggage2.length >= 6){
				String[] serchBaggage1 = serchBaggage2[0].split("\t");
				String[] serchBaggage3 = serchBaggage2[1].split("\t");
				String[] serchBaggage4 = serchBaggage2[2].split("\t");
				String[] serchBaggage5 = serchBaggage2[3].split("\t");
				String[] serchBaggage6 = serchBaggage2[4].split("\t");

				String deliveryPack = (!deliveryInfo.equals("")) ? (serchBaggage1[2] + "\t飛脚便\t" + deliveryInfo + "\n" + "ステータス：状態\n") : (serchBaggage1[2] + "\t飛脚便\n" + "ステータス：状態\n");
				String sStatus = "";

				// With exactly 6 lines there is one row, and its field 1 is both the text and the
				// status.
				if(serchBaggage2.length == 6){
					String[] serchBaggage7 = serchBaggage2[5].split("\t");

					deliveryPack += serchBaggage7[1] + "\n";
					sStatus = serchBaggage7[1];
				}else{
					for(int i=6;i<serchBaggage2.length;i++){
						String[] serchBaggage7 = serchBaggage2[i].split("\t");

						// 日時がある場合は日付と時刻を結合して整形
						if(serchBaggage7[1].contains("/") || serchBaggage7[1].contains(":")){
							serchBaggage7[1] = serchBaggage7[1] + " " + serchBaggage7[2];
							serchBaggage7[1] = formatDate(serchBaggage7[1]);

							deliveryPack += serchBaggage7[1] + "\t" + serchBaggage7[0] + "\t" + serchBaggage7[3] + "\n";
						}else{
							deliveryPack += serchBaggage7[1] + "\t" + serchBaggage7[0] + "\t" + serchBaggage7[2] + "\n";
						}

						sStatus = serchBaggage7[0];
					}
				}

				serchResult = deliveryPack.substring(0, deliveryPack.length()-1);

				// TEL、FAXの前に半角スペースを入れておく
				serchBaggage2[2] = serchBaggage2[2].replace("TEL:", " TEL:");
				serchBaggage2[2] = serchBaggage2[2].replace("FAX:", " FAX:");
				serchBaggage2[3] = serchBaggage2[3].replace("TEL:", " TEL:");
				serchBaggage2[3] = serchBaggage2[3].replace("FAX:", " FAX:");

				serchResult += "<Info>" + serchBaggage2[2] + "\n" + serchBaggage2[3];
				if(sStatus.contains("配達完了")){
					serchResult = serchResult.replace("状態", "配達完了");
				}else if(sStatus.length() == 0){
					serchResult = serchResult.replace("状態", "未登録");
				}else{
					serchResult = serchResult.replace("状態", sStatus);
				}
			}else{
				serchResult = serchNon;
			}
		} catch (Exception e) {
			e.printStackTrace();
			serchResult = serchErr;
		}

		return serchResult;
	}

}
