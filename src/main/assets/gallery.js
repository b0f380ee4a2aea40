// Shared by the gallery pages (items.html, items_by_tag.html, items_my_network.html): the bridge
// (window.obj) answers a page's request-params call by calling one of the request functions below.
// The item list is asked of the gallery service; a reply is {"error":0,"items":[{"id":..,"small":..},..]}.
var LIST_URL = "http://gallery.example/gallery/items.php?action=list";
var size = 100;
var more = false;

function param(name, value) {
	if (value == null || value === "null" || value === "") return "";
	return "&" + name + "=" + encodeURIComponent(value);
}

// sort is "popular" or "recent"; the first page starts at offset 0.
function requestItems(sort, width, safe, limit) {
	size = width;
	loadItems(LIST_URL + param("sort", sort) + param("offset", "0") + param("limit", limit)
			+ param("safe_content", safe), false, parseInt(limit, 10));
}

// Arguments by position, as the bridges write them; the 8th and 11th are not used. The viewer (7th) is
// the user JSON of who looks; the user and album bridges give the tag 4th, the public gallery gives
// its tag or search word 14th.
function requestItemsByTag(socialType, appId, userId, tag, type, page, viewer, unused8, offset, limit,
		unused11, sortKey, order, tagOrWord, hasMore, nextPage, append, safe, width) {
	size = width;
	loadItems(LIST_URL + param("social_type", socialType) + param("app_id", appId) + param("user_id", userId)
			+ param("tag", param("tag", tag) ? tag : tagOrWord) + param("type", type) + param("page", page)
			+ param("user", viewer) + param("offset", offset) + param("limit", limit) + param("sort", sortKey)
			+ param("order", order) + param("next_page", nextPage) + param("safe_content", safe), append,
			parseInt(limit, 10));
}

// Arguments by position, as the bridges write them; ids is the user id followed by the ids of the
// people followed, comma separated. The 8th argument is not used.
function requestItemsForNetwork(socialType, appId, ids, type, page, offset, limit, unused8, order, append,
		safe, width) {
	size = width;
	loadItems(LIST_URL + param("social_type", socialType) + param("app_id", appId) + param("user_ids", ids)
			+ param("type", type) + param("page", page) + param("offset", offset) + param("limit", limit)
			+ param("order", order) + param("safe_content", safe), append, parseInt(limit, 10));
}

function loadItems(url, append, limit) {
	var grid = document.getElementById("items");
	if (!append) grid.innerHTML = "";
	more = false;
	obj.showDialog();
	var xhr = new XMLHttpRequest();
	xhr.onreadystatechange = function() {
		if (xhr.readyState != 4) return;
		obj.removeDialog();
		var reply = null;
		try { reply = JSON.parse(xhr.responseText); } catch (e) { }
		if (reply == null || reply.error != 0 || !reply.items) {
			obj.log("items not loaded: " + xhr.status + " " + xhr.responseText);
			return;
		}
		for (var i = 0; i < reply.items.length; i++) addItem(grid, reply.items[i]);
		// A full page may be followed by another one.
		more = reply.items.length >= limit;
	};
	xhr.open("GET", url, true);
	xhr.send();
}

function addItem(grid, item) {
	var img = document.createElement("img");
	img.src = item.small ? item.small : "http://gallery.example/items/" + item.id + "/small";
	img.width = size;
	img.height = size;
	img.style.margin = "1px";
	img.onclick = function() { obj.openGalleryItem(parseInt(item.id, 10)); };
	grid.appendChild(img);
}

// Near the bottom, next() asks for the next page.
function pageOnScroll(next) {
	window.onscroll = function() {
		if (more && window.scrollY + window.innerHeight >= document.body.scrollHeight - size) {
			more = false;
			next();
		}
	};
}
